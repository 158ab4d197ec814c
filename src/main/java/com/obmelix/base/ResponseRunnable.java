package com.obmelix.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Runnable bound to an activity: execute() runs only while that activity is still alive, so a
 * result that arrives after the screen is gone is dropped.
 */
public abstract class ResponseRunnable implements Runnable {

	private final WeakReference<Activity> activityRef;

	public ResponseRunnable(Activity activity) {
		this.activityRef = new WeakReference<>(activity);
	}

	public abstract void execute();

	@Override
	public void run() {
		Activity activity = activityRef.get();
		if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
			return;
		}
		execute();
	}
}
