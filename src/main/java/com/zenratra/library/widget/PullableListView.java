package com.zenratra.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可配合 PullToRefreshLayout 使用的 ListView
 */
public class PullableListView extends ListView implements Pullable {
	/**
	 * Blocked prevents pulling down; canPullUp controls pulling up.
	 */
	protected boolean blocked = false;

	public PullableListView(Context context) {
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 用于屏蔽下拉操作
	 * 
	 * @param blocked
	 */
	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	protected boolean canPullUp = true;

	public void setCanPullUp(boolean canPullUp) {
		this.canPullUp = canPullUp;
	}

	@Override
	public boolean isAtTop() {
		boolean result = false;
		do {
			if (blocked)
				break;
			// An empty list counts as both top and bottom, so either pull is allowed.
			if (getCount() == 0) {
				// If the ListView is completely empty, it's intuitive to allow
				// pulling.
				result = true;
			} else if (getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() >= 0) {
				// 修改为至少为0
				// It's the first item of the ListView, and it's not scrolled,
				// then allow pulling.
				result = true;
			}
		} while (false);
		return result;
	}

	@Override
	public boolean isAtBottom() {
		boolean result = false;
		do {
			if (!canPullUp)
				break;
			// 判断是否滚到底部
			if (getCount() == 0) {
				// If the ListView is completely empty, it's intuitive to allow
				// pulling.
				result = true;
			} else if (getLastVisiblePosition() == getCount() - 1
					&& getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()) != null
					&& getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getBottom() <= getMeasuredHeight()) {
				result = true;
			}
		} while (false);
		return result;
	}

}
