package com.privevia.linechart;

import android.content.Context;

/**
 * Unit conversion for the chart view.
 */
public class ConvertUtil {

    /** dp as whole pixels for the context's screen density. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** sp as whole pixels for the context's font scale. */
    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** dp as fractional pixels for the context's screen density. */
    public static float dp2pxF(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
