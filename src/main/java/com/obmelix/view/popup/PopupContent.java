/*
 * Hooks that supply a popup's content view and the view its animations run on.
 */
package com.obmelix.view.popup;

import android.view.View;

public interface PopupContent {
	View createContentView();
	
	View getAnimatedView();
}
