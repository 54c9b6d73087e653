package com.galroto.Server.util;

import android.content.Context;

/**
 * Screen unit conversion.
 */
public class DisplayUtil {

    /**
     * @return dp converted to whole pixels for the context's screen density
     */
    public static int dip2px(Context ctx, float dp) {
        float density = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
