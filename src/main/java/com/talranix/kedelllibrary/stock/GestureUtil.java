package com.talranix.kedelllibrary.stock;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch helpers for the charts: fling limits, two-finger distance and midpoint.
 */
public class GestureUtil {

    /**
     * Pixels per second.
     */
    @SuppressWarnings("deprecation")
    public static int getMaximumFlingVelocity() {
        return ViewConfiguration.getMaximumFlingVelocity();
    }

    @SuppressWarnings("deprecation")
    public static int getMinimumFlingVelocity() {
        return ViewConfiguration.getMinimumFlingVelocity();
    }

    /**
     * Distance between the first two pointers.
     */
    public static float pointerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Horizontal distance between the first two pointers.
     */
    public static float pointerSpan(MotionEvent event) {
        return Math.abs(event.getX(0) - event.getX(1));
    }

    /**
     * Sets point to the middle of the first two pointers.
     */
    public static void midPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    /**
     * When one finger lifts, a fling must not come from fingers that moved in opposite
     * directions: the tracker is cleared if any remaining finger moved against the lifted one.
     */
    public static void onPointerUp(MotionEvent event, VelocityTracker tracker) {
        if (tracker == null) {
            return;
        }
        tracker.computeCurrentVelocity(1000, getMaximumFlingVelocity());
        int upIndex = event.getActionIndex();
        int upId = event.getPointerId(upIndex);
        float upX = tracker.getXVelocity(upId);
        float upY = tracker.getYVelocity(upId);
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == upIndex) {
                continue;
            }
            int id = event.getPointerId(i);
            float dot = upX * tracker.getXVelocity(id) + upY * tracker.getYVelocity(id);
            if (dot < 0) {
                tracker.clear();
                break;
            }
        }
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
