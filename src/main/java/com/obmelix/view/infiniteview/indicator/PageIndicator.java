/*
 * Contract for a page indicator bound to a ViewPager; it receives page-change events itself and
 * names three indicator styles in IndicatorType.
 */
package com.obmelix.view.infiniteview.indicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

	void setViewPager(ViewPager view);

	void setViewPager(ViewPager view, int initialPosition);

	void setCurrentItem(int item);

	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	void notifyDataSetChanged();

	public enum IndicatorType {
		DEFAULT, ANIM_LINE, ANIM_CIRCLE
	}

}
