/*
 * Process-wide singleton that switches an activity between portrait and landscape and tells each
 * registered OrientationListener which layout to take. The orientation is read from the
 * configuration before the request is made, and the listeners are told the new orientation, not
 * the old one.
 */
package com.talranix.kedelllibrary.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.talranix.kedelllibrary.listener.OrientationListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Screen orientation of the chart screens: toggleOrientation turns the activity between portrait
 * and landscape; the views that follow the orientation are told through OrientationListener
 * until they unregister.
 */
public class LifecycleManager {
    private static LifecycleManager instance;
    /**
     * A listener may unregister while toggleOrientation is iterating without causing a
     * ConcurrentModificationException. Registering an equal listener twice keeps one entry.
     */
    private final Set<OrientationListener> listeners = new CopyOnWriteArraySet<>();

    public static synchronized LifecycleManager getInstance() {
        if (instance == null) {
            instance = new LifecycleManager();
        }
        return instance;
    }

    public void register(OrientationListener listener) {
        listeners.add(listener);
    }

    public void unregister(OrientationListener listener) {
        listeners.remove(listener);
    }

    public void toggleOrientation(Activity activity) {
        // Any orientation other than landscape, including undefined, counts as portrait and is
        // turned to landscape.
        boolean landscape = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(landscape
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Listeners are called in the same call, right after the orientation request.
        for (OrientationListener l : listeners) {
            if (landscape) {
                l.setViewPortrait(activity);
            } else {
                l.setViewLandscape(activity);
            }
        }
    }
}
