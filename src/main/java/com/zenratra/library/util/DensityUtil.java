/*
 * Uses the display metrics of the context's resources to convert dp to pixels and to report the
 * screen size in pixels.
 */
package com.zenratra.library.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp与px换算及屏幕尺寸
 */
public class DensityUtil {

    /**
     * dp转px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 10 dp at
        // density 2.75 is 27.5 + 0.5, which gives 28. Negative values shift instead: -10 dp at
        // density 1.5 gives -14.
        return (int) (dpValue * getDensity(context) + 0.5f);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
