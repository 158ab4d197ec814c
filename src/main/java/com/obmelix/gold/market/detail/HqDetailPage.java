/*
 * Observer-based detail page that exposes its view, page index, refresh and release.
 */
package com.obmelix.gold.market.detail;

import android.view.View;

import java.util.Observer;

public interface HqDetailPage extends Observer {
	View getView();

	void setIndex(int mIndex);

	void release();
	void refresh();
}
