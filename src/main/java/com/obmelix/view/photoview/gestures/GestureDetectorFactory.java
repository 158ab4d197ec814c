package com.obmelix.view.photoview.gestures;

import android.content.Context;
import android.os.Build;

/**
 * A more convenient static constructer for {@link GestureDetector2}s
 */
public final class GestureDetectorFactory {
	
	public static GestureDetector2 create(Context context, OnGestureListener listener) {
		// Try using implementation depending on Android version
		GestureDetector2 mScaleDragDetector;
	    final int sdkVersion = Build.VERSION.SDK_INT;
	    // Chosen by SDK level. Below Eclair it is the Cupcake detector, below Froyo the Eclair
	    // one, otherwise the Froyo one.
	    if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
	        mScaleDragDetector = new CupcakeGestureDetector(context);
	    } else if (sdkVersion < Build.VERSION_CODES.FROYO) {
	        mScaleDragDetector = new EclairGestureDetector(context);
	    } else {
	        mScaleDragDetector = new FroyoGestureDetector(context);
	    }
	    // The listener is attached before returning, so callers get a detector that is ready to
	    // use.
	    mScaleDragDetector.setOnGestureListener(listener);
	    
	    return mScaleDragDetector;
	}
}
