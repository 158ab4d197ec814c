/*
 * Contract for writing a string into a view by ID, plus a reset.
 */
package com.obmelix.binder;

public interface TextBinder {

    void setText(int viewId, String value);

    void reset();

}
