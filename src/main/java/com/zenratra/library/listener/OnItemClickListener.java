/*
 * A callback that receives the clicked view and its item position.
 */
package com.zenratra.library.listener;

import android.view.View;

public interface OnItemClickListener {
	public abstract void onItemClick(View v, int position);
}
