package com.obmelix.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dorvaro.JJCJApplication;

/**
 * Converts dp and sp to whole pixels and reads the screen size in pixels, all through one
 * application context that a static initializer captures.
 */
public class DisplayUtils {
	/**
	 * Taken once when the class loads, so JJCJApplication must exist before first use.
	 */
	private static Context appContext;
    static {
        appContext = JJCJApplication.getInstance();
    }
    
    public static int dp2px(float dpValue) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 and then truncating rounds positive values to the nearest pixel: 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5. Negative values truncate toward zero, so -3dp gives -4.
        return (int)(dpValue * scale + 0.5f);
    }

    public static int sp2px(float sp) {
        final float scale = appContext.getResources().getDisplayMetrics().scaledDensity;
        return (int)(sp * scale + 0.5f);
    }
    
    public static int getScreenWidth(){
    	DisplayMetrics dm = new DisplayMetrics();
    	WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
    	wm.getDefaultDisplay().getMetrics(dm);
    	return dm.widthPixels;
    }
    
    /**
     * 获取屏幕 width, height
     * @return
     */
    public static int[] getScreenSize(){
    	// Index 0 holds the width and index 1 the height, both in pixels.
    	int[] size = new int[2];
    	
    	DisplayMetrics dm = new DisplayMetrics();
    	WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
    	wm.getDefaultDisplay().getMetrics(dm);
    	int width = dm.widthPixels;
    	int height = dm.heightPixels;
    	
    	size[0] = width;
    	size[1] = height;
    	
    	return size;
    }
}
