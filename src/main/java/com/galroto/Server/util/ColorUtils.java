package com.galroto.Server.util;

import android.graphics.Color;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Colour values for TextView.setTextColor.
 */
public class ColorUtils {

    /**
     * @return the colour of a colour resource, e.g. parseColor(R.color.auditor_pass)
     */
    public static int parseColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(XUtil.getContext(), colorRes);
    }

    /**
     * @return the colour of a "#RRGGBB" or "#AARRGGBB" text
     */
    public static int parseColor(String hex) {
        return Color.parseColor(hex);
    }
}
