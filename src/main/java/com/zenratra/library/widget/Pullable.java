/*
 * Lets PullToRefreshLayout ask its content whether it can be pulled down or up.
 */
package com.zenratra.library.widget;

public interface Pullable {
    /**
     * 是否已滑到顶部，可以下拉
     */
    boolean isAtTop();

    /**
     * 是否已滑到底部，可以上拉
     */
    boolean isAtBottom();
}
