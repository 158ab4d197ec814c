/*
 * Turns a stream of MotionEvents into drag, fling and scale callbacks on one OnGestureListener.
 * Every event goes first to the platform ScaleGestureDetector, whose scale factors are passed on
 * as onScale. Then the event updates which pointer is tracked and, from that pointer's
 * coordinates, the drag state. A VelocityTracker lives from ACTION_DOWN until ACTION_UP or
 * ACTION_CANCEL and, when a drag ends fast enough, supplies the fling velocity.
 */
package com.obmelix.view.photoview.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Drag, fling and pinch detection for one or more pointers: pinches go through the platform's
 * ScaleGestureDetector; a drag starts once the active pointer moves past the touch slop, and a
 * drag released fast enough is reported as a fling.
 */
public class FroyoGestureDetector implements GestureDetector2 {
    private static final int INVALID_POINTER_ID = -1;

    private final ScaleGestureDetector scaleDetector;
    private final float touchSlop;
    private final float minimumVelocity;
    private OnGestureListener listener;
    private VelocityTracker velocityTracker;
    private boolean dragging;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * The tracked pointer's id, and its index in the current event. The index is resolved again
     * for each event because indices change as fingers go down and up.
     */
    private int activePointerId = INVALID_POINTER_ID;
    private int activePointerIndex = 0;

    public FroyoGestureDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // Factors that are not finite are dropped, and returning false tells the detector
                // this event was not handled.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                if (listener != null) {
                    listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    private float getActiveX(MotionEvent ev) {
        // If the stored index does not fit this event, falls back to the first pointer.
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    private float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // When the active pointer lifts, the drag continues with another finger.
                int pointerIndex = ev.getActionIndex();
                if (ev.getPointerId(pointerIndex) == activePointerId) {
                    // When the active pointer lifts, index 0 hands over to index 1, and any other
                    // index hands over to 0. The last position is reset to the new finger so the
                    // next move does not jump.
                    int newIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newIndex);
                    lastTouchX = ev.getX(newIndex);
                    lastTouchY = ev.getY(newIndex);
                }
                break;
            }
        }
        // After ACTION_UP or ACTION_CANCEL the id is invalid, so the lookup uses pointer id 0. An
        // id missing from the event falls back to index 0.
        activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
        if (activePointerIndex < 0) {
            activePointerIndex = 0;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                lastTouchX = getActiveX(ev);
                lastTouchY = getActiveY(ev);
                dragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = getActiveX(ev);
                float y = getActiveY(ev);
                float dx = x - lastTouchX;
                float dy = y - lastTouchY;
                if (!dragging) {
                    // The slop is measured from the down point, and the first drag reports the
                    // whole distance. Example with a slop of 8: a move of (6, 6) is 8.49 away, so
                    // dragging starts and onDrag gets (6, 6).
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                if (dragging) {
                    if (listener != null) {
                        listener.onDrag(dx, dy);
                    }
                    lastTouchX = x;
                    lastTouchY = y;
                    // Movements are recorded only while dragging, so the velocity reflects the
                    // drag itself.
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                recycleTracker();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (dragging && velocityTracker != null) {
                    lastTouchX = getActiveX(ev);
                    lastTouchY = getActiveY(ev);
                    velocityTracker.addMovement(ev);
                    // 1000 gives velocities in pixels per second, the same unit as the minimum
                    // fling velocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vX = velocityTracker.getXVelocity();
                    float vY = velocityTracker.getYVelocity();
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumVelocity && listener != null) {
                        // Only a drag can fling, never a plain tap. The velocities are negated
                        // before they are passed on.
                        listener.onFling(lastTouchX, lastTouchY, -vX, -vY);
                    }
                }
                recycleTracker();
                break;
            }
        }
        // Every event is reported as handled.
        return true;
    }

    /**
     * Returns the tracker to the platform pool and sets the field to null, so later events skip
     * it.
     */
    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
