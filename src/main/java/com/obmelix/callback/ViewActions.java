/*
 * Declares setting text on the view with a given id and clearing what is shown.
 */
package com.obmelix.callback;

public interface ViewActions {
	void setText(int viewId, String value);
	void clear();
}
