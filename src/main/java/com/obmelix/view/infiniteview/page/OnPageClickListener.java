/*
 * Callback receiving a page's index together with its Page object.
 */
package com.obmelix.view.infiniteview.page;

public interface OnPageClickListener {

	void onPageClick(int pageIndex, Page page);
}
