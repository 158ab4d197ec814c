package com.talranix.kedelllibrary.listener;

import android.app.Activity;

/**
 * Switches a chart screen or view between portrait and landscape layout.
 */
public interface OrientationListener {

    void setViewPortrait(Activity activity);

    void setViewLandscape(Activity activity);
}
