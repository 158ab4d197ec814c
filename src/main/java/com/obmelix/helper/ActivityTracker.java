/*
 * Tracks every created activity in a stack and counts started ones, once registered as the
 * Application's lifecycle callbacks. When the last tracked activity is destroyed for any reason
 * other than a configuration change, it calls the exit listener and ends the process.
 */
package com.obmelix.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.Stack;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static ActivityTracker instance;
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so it counts
     * activities currently between those callbacks.
     */
    private static int activityStartCount = 0;

    private ExitListener exitListener = null;
    private Stack<Activity> activityStack;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    private ActivityTracker() {
        activityStack = new Stack<>();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityStartCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityStartCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
        // The isChangingConfigurations check keeps a recreate of the only activity from ending the
        // process.
        if (activityStack.isEmpty() && !activity.isChangingConfigurations()) {
            Log.i("streamapp", "app exits");

            if (exitListener != null) {
                exitListener.onAppExit();
            }

            // The process ends right after the listener returns, so work the listener starts
            // asynchronously may not finish.
            System.exit(0);
        }
    }

    // true while no activity is in the started state
    public boolean isForeground() {
        return (activityStartCount < 1);
    }

    public Activity getTopActivity() {
        // Stack.lastElement throws NoSuchElementException when no activity is tracked.
        return activityStack.lastElement();
    }

    public void finishAllActivities() {
        // finish() leaves removal from the stack to onActivityDestroyed, so this index walk covers
        // every entry present at the start.
        for (int i = 0; i < activityStack.size(); i++) {
            Activity activity = activityStack.get(i);

            if (activity != null) {
                activity.finish();
            }
        }
    }

    public interface ExitListener {
        void onAppExit();
    }
}
