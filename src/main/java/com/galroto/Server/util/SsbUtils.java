package com.galroto.Server.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Builds styled text segment by segment, e.g.
 * getBuilder(ctx, "合计：").append("¥9.0").setForegroundColor(R.color.auditor_nopass).build().
 * Each style call applies to the segment appended last.
 */
public class SsbUtils {

    public static Builder getBuilder(Context ctx, CharSequence first) {
        return new Builder(ctx, first);
    }

    public static class Builder {

        private final Context context;
        private final SpannableStringBuilder ssb = new SpannableStringBuilder();
        /**
         * Start of the segment appended last.
         */
        private int start;

        private Builder(Context context, CharSequence first) {
            this.context = context;
            append(first);
        }

        /**
         * Starts a new segment with the text.
         */
        public Builder append(CharSequence text) {
            start = ssb.length();
            ssb.append(text);
            return this;
        }

        /**
         * Colours the current segment with a colour resource.
         */
        public Builder setForegroundColor(@ColorRes int colorRes) {
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                    start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Sets the current segment in bold.
         */
        public Builder setBold() {
            ssb.setSpan(new StyleSpan(Typeface.BOLD), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder build() {
            return ssb;
        }
    }
}
