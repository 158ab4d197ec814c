package com.obmelix.view.photoview.gestures;

/**
 * A callback to be invoked when a gesture has been detected.
 */
public interface OnGestureListener {

	/**
	 * Callback when a scale type gesture is detected, e.g. pinching with two
	 * fingers on the screen.
	 * 
	 * @param scaleFactor
	 *            The scale factor.
	 * @param focusX
	 *            Pixel relative to the top-left of the view. This is useful if
	 *            an application wants to do scaling based on the focus point.
	 * @param focusY
	 *            Pixel relative to the top-left of the view. This is useful if
	 *            an application wants to do scaling based on the focus point.
	 */
	public void onScale(float scaleFactor, float focusX, float focusY);

	/**
	 * Callback when a drag type gesture is detected, i.e. scroll.
	 * 
	 * @param dx
	 *            Scrolled distance along the X-axis.
	 * @param dy
	 *            Scrolled distance along the Y-axis.
	 */
	public void onDrag(float dx, float dy);

	/**
	 * Callback when a fling type gesture is detected.
	 * 
	 * @param startX
	 *            Pixel relative to the top-left of the view.
	 * @param startY
	 *            Pixel relative to the top-left of the view.
	 * @param velocityX
	 *            Horizontal velocity component, in pixels per second.
	 * @param velocityY
	 *            Vertical velocity component, in pixels per second.
	 */
	public void onFling(float startX, float startY, float velocityX,
			float velocityY);
}
