package com.obmelix.view.photoview.gestures;

import android.view.MotionEvent;

/**
 * Generic Gesture Detector for use in View logic. Class provides a single
 * interface to different implementations of {@link GestureDetector2}, based on
 * which Android version the device APK is running on.
 */
public interface GestureDetector2 {

	/**
	 * Analyzes the given motion event and if applicable triggers the
	 * appropriate callbacks on the OnGestureListener supplied.
	 */
	public boolean onTouchEvent(MotionEvent event);

	/**
	 * GestureDetectorFactory calls this once, right after creating the detector and before
	 * returning it.
	 */
	public void setOnGestureListener(OnGestureListener listener);

	/**
	 * Indicates if there is a drag process in progress
	 */
	public boolean isDragging();

	/**
	 * Indicates if there is a scaling process in progress
	 */
	public boolean isScaling();
}
