/*
 * Touch gesture contract: takes MotionEvents, reports scaling or dragging, and notifies one
 * listener.
 */
package com.obmelix.view.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

	boolean onTouchEvent(MotionEvent ev);

	boolean isScaling();

	boolean isDragging();

	void setOnGestureListener(OnGestureListener listener);
}
