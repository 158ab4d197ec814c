/*
 * Declares binding a whole value object to views, or one text value to the view with a given id.
 */
package com.obmelix.callback;

public interface TextBinder {
	void bind(Object vo);
	
	void bindText(int viewId, String value);
}
