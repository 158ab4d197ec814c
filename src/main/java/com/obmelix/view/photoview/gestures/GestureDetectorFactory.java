package com.obmelix.view.photoview.gestures;

import android.content.Context;
import android.os.Build;

/**
 * A more convenient static constructer for {@link GestureDetector2}s
 */
public final class GestureDetectorFactory {
	
	public static GestureDetector2 create(Context context, OnGestureListener listener) {
		// The same implementation is used on every Android version
		GestureDetector2 mScaleDragDetector;
	    final int sdkVersion = Build.VERSION.SDK_INT;
	    // One detector serves every SDK level; the branches are kept as they were.
	    if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
	        mScaleDragDetector = new FroyoGestureDetector(context);
	    } else if (sdkVersion < Build.VERSION_CODES.FROYO) {
	        mScaleDragDetector = new FroyoGestureDetector(context);
	    } else {
	        mScaleDragDetector = new FroyoGestureDetector(context);
	    }
	    // The listener is attached before returning, so callers get a detector that is ready to
	    // use.
	    mScaleDragDetector.setOnGestureListener(listener);
	    
	    return mScaleDragDetector;
	}
}
