/*
 * Process-wide registry of live activities, created lazily with double-checked locking;
 * BaseActivity pushes itself in onCreate and removes itself in onDestroy.
 */
package com.zenratra.library.activity;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
	
	private static ActivityStack instance;
	private Stack<Activity> stack = new Stack<Activity>();
	
	public static ActivityStack getInstance() {
		if (instance == null) {
			synchronized(ActivityStack.class) {
				if (instance == null) {
					instance = new ActivityStack();
				}
			}
		}
		return instance;
	}
	
	public void push(Activity activity) {
		stack.push(activity);
	}
	
	public void pop(Activity activity) {
		// remove drops the given activity wherever it sits, not only at the top; an activity that
		// is not present leaves the stack unchanged.
		stack.remove(activity);
	}
}
