/*
 * Base for helpers tied to an activity; it caches the activity's layout inflater when constructed.
 */
package com.obmelix.view.base;

import android.app.Activity;
import android.view.LayoutInflater;

public abstract class ActivityViewBase<T> {
	protected Activity activity;
	protected LayoutInflater inflater;
	
	public ActivityViewBase(Activity activity) {
		this.activity = activity;
		this.inflater = this.activity.getLayoutInflater();
	}
}
