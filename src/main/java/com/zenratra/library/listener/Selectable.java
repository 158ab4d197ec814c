/*
 * Lets an object be switched between selectable and not selectable.
 */
package com.zenratra.library.listener;

public interface Selectable {
	void setSelectable(boolean selectable);
}
