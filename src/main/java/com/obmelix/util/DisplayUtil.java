/*
 * Converts dp and sp to pixels and reads the default display's pixel size. Both use a Context
 * taken once from BaseApplication.getInstance() when the class is first loaded, so that instance
 * must exist before any of these methods is called.
 */
package com.obmelix.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.dorvaro.BaseApplication;

public class DisplayUtil {

    private static Context context = BaseApplication.getInstance();

    public static int dp2px(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font-size setting, so the same sp can give different
        // pixels on one device.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * 获得屏幕寬度
     */
    public static int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获得屏幕宽高
     * @return {宽, 高}
     */
    public static int[] getScreenSize() {
        // Width and height come from the same metrics read and follow the current orientation.
        int[] size = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        size[0] = screenWidth;
        size[1] = screenHeight;
        return size;
    }
}
