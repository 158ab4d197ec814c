/*
 * Interface for objects that supply a View through getView2.
 */
package com.obmelix.gold.widget;

import android.view.View;

public interface ViewProvider {
	
	View getView2();
}
