/*
 * Contract for a page that supplies a View and receives java.util.Observable updates.
 */
package com.obmelix.gold.market.detail;

import android.view.View;

import java.util.Observer;

public interface DetailPage extends Observer {

	View getPanel();

	void refresh();

	void release();

	void setDisplayMode(int mode);

}
