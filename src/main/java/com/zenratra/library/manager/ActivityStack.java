/*
 * A lazily created, process-wide singleton that holds activities in the order they were pushed.
 * The same activity can be pushed more than once.
 */
package com.zenratra.library.manager;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
	private static ActivityStack instance;

	private Stack<Activity> activities = new Stack<Activity>();

	public static ActivityStack getInstance() {
		if (instance == null) {
			synchronized (ActivityStack.class) {
				if (instance == null)
					instance = new ActivityStack();
			}
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.push(activity);
	}

	public void removeActivity(Activity activity) {
		// Removes the first matching entry from any position, not only the top, and does nothing
		// if the activity is absent.
		activities.remove(activity);
	}

}
