package com.ce.android.base.app.util;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class DisplayUtils {

    /**
     * Converts density-independent pixels to pixels for this context's screen density, so 8dp is
     * 16px on a 2.0 density screen.
     */
    public static float pxFromDp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
