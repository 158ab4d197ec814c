/*
 * Tab text view that adds the state_selectable drawable state after setSelectable(true), so
 * selectors can style the chosen tab.
 */
package com.zenratra.library.widget;

import android.content.Context;
import android.widget.TextView;

import com.zenratra.library.R;
import com.zenratra.library.listener.Selectable;

/**
 * 选中时带 state_selectable 状态的选项卡文字
 */
public class TabBarTextView extends TextView implements Selectable {
	private boolean selectable = false;
	private static final int[] stateSelectableAttrs = { R.attr.state_selectable };

	public TabBarTextView(Context context) {
		super(context);
	}

	@Override
	protected int[] onCreateDrawableState(int extraStateSpace) {
		// Extra slots are reserved for the merged state.
		int[] state = super.onCreateDrawableState(extraStateSpace + 5);
		if (selectable)
			TabBarTextView.mergeDrawableStates(state, stateSelectableAttrs);
		return state;
	}

	@Override
	public void setSelectable(boolean selected) {
		this.selectable = selected;
		// Rebuilds the drawable state through onCreateDrawableState.
		refreshDrawableState();
	}
}
