/*
 * Vertical LinearLayout that adds a pull-down refresh header above one scrollable child
 * (AbsListView, ScrollView or RecyclerView) and starts a load-more when a list reaches its end.
 * Touches are intercepted only when canPull finds the child at an edge. Moves then shift the
 * header and content together by 40% of the finger delta. On release, the view either starts a
 * refresh or lets AutoScroller animate the header back. Callers get onHeaderRefresh and onLoadMore
 * callbacks and answer with finishRefresh and finishLoadMore. These clear the refreshing and
 * loadingMore flags that block further triggers.
 */
package com.obmelix.view.pullview;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.obmelix.helper.ToastHelper;
import com.obmelix.util.Logger;
import com.obmelix.util.ViewUtil;

/**
 * 自定义下拉刷新布局
 */
public class PullToRefreshView extends LinearLayout implements AbsListView.OnScrollListener {

    /**
     * Checked in canPull before a pull from the top is allowed; finishRefresh also acts only while
     * this is true.
     */
    private boolean pullRefreshEnabled = true;

    private boolean loadMoreEnabled = true;
    /**
     * Starts false, so load-more never fires until finishLoadMore(true) or
     * setListViewFooterFinish(true) sets it.
     */
    private boolean hasMoreData = false;

    // 1: pulling from the top (refresh), 0: pulling from the bottom
    private int pullDirection = 1;


    /**
     * Read once in initFooter and used only in the release check for a pull from the bottom.
     */
    private int footerHeight;
    /**
     * Header height in pixels. The resting header top is -headerHeight, so a top between
     * -headerHeight and 0 means partly pulled, and a top above 0 means pulled past the refresh
     * point.
     */
    private int headerHeight;


    /**
     * A release does not start a refresh while loadingMore is set, and both load-more triggers
     * skip while refreshing is set.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private OnHeaderRefreshListener headerRefreshListener;
    private OnFooterLoadListener footerLoadListener;
    private OnPullProgressListener pullListener;

    private PullToRefreshViewHeader headerView;
    private PullToRefreshViewFooter footerView;

    private AutoScroller autoScroller;

    /**
     * In onTouchEvent, downY is advanced on every move, so deltas there are per event;
     * onInterceptTouchEvent measures from the ACTION_DOWN point.
     */
    private int downX;
    private int downY;


    /**
     * About 3dp in pixels: a list whose first child sits within this distance of its top padding
     * still counts as scrolled to the top.
     */
    private float scrollThreshold;



    /**
     * absListView is set for any AbsListView child, and listView is also set when that child is a
     * ListView, so both can refer to the same object.
     */
    private ListView listView;
    private AbsListView absListView;
    private ScrollView scrollView;
    private RecyclerView recyclerView;
    private final String TAG = getClass().getSimpleName();

    /**
     * Durations in milliseconds passed to Scroller.startScroll: the shorter one is for springing
     * back, the longer one for moving into or out of the refresh position.
     */
    private int scrollDuration = 300;
    private int refreshScrollDuration = 500;



    /**
     * findScrollableViews sets this to the last child in child order; it is the view moved
     * together with the header.
     */
    private View contentView = null;

    public PullToRefreshView(Context context) {
        super(context);
        // In edit mode no header or scroller is created.
        if (!isInEditMode()) {
            init(context);
        }
    }



    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context);
        }
    }

    /**
     * The header is added as the first child here, in the constructor, before any children
     * inflated from XML are added, so those children follow it in child order.
     */
    private void init(Context context) {
        autoScroller = new AutoScroller();
        scrollThreshold = ViewUtil.dpToPx(context,3);
        setOrientation(LinearLayout.VERTICAL);
        initHeader();
    }

    private void initHeader() {
        headerView = new PullToRefreshViewHeader(getContext());
        headerHeight = headerView.getHeaderHeight();
        this.addView(headerView);
    }


    /**
     * Runs once the content child is known. A ListView reports scrolling to onScroll, and a
     * RecyclerView gets its own listener. A ScrollView gets no load-more trigger.
     */
    private void initFooter() {
        footerView = new PullToRefreshViewFooter(getContext());
        footerHeight = footerView.getFooterHeight();

        if (listView != null) {
            listView.setOnScrollListener(this);
        } else if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);


                    // itemCount is the number of attached child views and only confirms that
                    // something is shown; lastPosition is the adapter's last index, e.g. 20 items
                    // give 19.
                    int itemCount =  PullToRefreshView.this.recyclerView.getLayoutManager().getChildCount();
                    int lastPosition=PullToRefreshView.this.recyclerView.getLayoutManager().getItemCount()-1;
                    // Load-more fires when scrolling settles to idle with the last visible
                    // position at or past the last index; the flags keep it from overlapping a
                    // refresh or an earlier load.
                    if(hasMoreData && !refreshing&&!loadingMore) {
                        if ( itemCount> 0 && newState == RecyclerView.SCROLL_STATE_IDLE &&
                                RecyclerViewHelper.getLastVisiblePosition(PullToRefreshView.this.recyclerView)
                                        >= lastPosition) {
                            Logger.warn(TAG," canScroll!!!!!!!!");
                            startLoadMore();// 执行加载
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onFinishInflate() {
        // Children from XML exist only from this point on, so the content view must be found
        // before initFooter attaches scroll listeners. Bringing the header to the front draws it
        // above the content it overlaps while pulled.
        super.onFinishInflate();

        // 查找可以滚动的View
        findScrollableViews();

        initFooter();

        if (headerView != null)
            headerView.bringToFront();

    }

    private void findScrollableViews() {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            contentView = getChildAt(i);
            if (contentView instanceof AbsListView) {
                absListView = (AbsListView) contentView;
                if (contentView instanceof ListView) {
                    listView = (ListView) contentView;
                }
            } else if (contentView instanceof ScrollView) {
                scrollView = (ScrollView) contentView;
            } else if (contentView instanceof RecyclerView) {
                recyclerView = (RecyclerView) contentView;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the normal LinearLayout pass, the header and content are measured again on their
        // own. The content gets the full parent height minus padding and margins, not the space
        // left below the header, because the header is laid out above the visible area.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null)
            measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        if (contentView != null)
            measureContent(contentView, widthMeasureSpec, heightMeasureSpec);
    }

    private void measureContent(View scrollView, int widthMeasureSpec, int heightMeasureSpec) {
        final MarginLayoutParams lp = (MarginLayoutParams) scrollView.getLayoutParams();

        final int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft()
                + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
        final int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop()
                + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
        scrollView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    /**
     * Ignores LinearLayout stacking. In the idle state (3), the header sits at minus its own
     * height, fully above the top, and the content sits at the top padding. In any other state,
     * the current header top is kept so a layout pass during a pull or refresh does not snap the
     * views back.
     */
    private void layoutChildren() {
        int offset = getPaddingLeft();
        int scrollViewTop = getPaddingTop();

        if (headerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            final int left = offset + lp.leftMargin;
            int top = -headerView.getMeasuredHeight();
            // state 3: idle, header stays hidden above the content
            if (headerView.getState() != 3) {
                top = headerView.getTop();
            }
            final int right = left + headerView.getMeasuredWidth();
            final int bottom = top + headerView.getMeasuredHeight();
            headerView.layout(left, top, right, bottom);
        }

        if (contentView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
            final int left = offset + lp.leftMargin;
            final int top;

            // Example: with header height 120 and the header pulled to top 30, the content top is
            // padding + top margin + 30 + 120.
            if (3 == headerView.getState()) {
                top = scrollViewTop + lp.topMargin;
            } else {
                top = scrollViewTop + lp.topMargin + headerView.getTop() + headerView.getHeaderHeight();
            }
            final int right = left + contentView.getMeasuredWidth();
            final int bottom = top + contentView.getMeasuredHeight();
            contentView.layout(left, top, right, bottom);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoScroller != null)
            autoScroller.stopScroll();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only a mainly vertical move of more than 10px from the down point that
        // canPull accepts; horizontal or short moves stay with the child. canPull also records
        // pullDirection as a side effect.
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int dX = x - downX;
                int dY = y - downY;

                if (Math.abs(dX) < Math.abs(dY) && Math.abs(dY) > 10 && canPull(dY)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();

        // Touches are ignored while AutoScroller animates, so a finger cannot move the views
        // during a spring-back.
        if (!autoScroller.isScrolling()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // On release of a top pull, a header top above 0 starts a refresh, unless a
                    // load-more is running; then a toast is shown and the header returns instead.
                    // Otherwise the header springs back to -headerHeight: with height 120 and top
                    // -50, it scrolls by -70.
                    int top = headerView.getTop();
                    if (pullDirection == 1) {
                        if (top > 0) {
                            if(!loadingMore) {
                                startRefresh();
                                autoScroller.scrollToRefresh();
                            }else {
                                ToastHelper.show("正在加载更多，请稍候刷新");
                                autoScroller.scrollToStart();
                            }
                        } else {
                            autoScroller.scrollBy(-headerHeight - top, scrollDuration);
                        }
                    } else if (pullDirection == 0) {
                        // For a bottom pull, smoothHideHeader moves the header and content in one
                        // step, with no animation, back to the resting header top.
                        if (Math.abs(top) < headerHeight + footerHeight) {
                            smoothHideHeader();
                        }
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // The delta is taken from the previous move event because downY is updated
                    // below; moves with pullDirection 0 only update downY.
                    int deltaY = y - downY;
                    if (pullDirection == 1) {
                        onPullMove(deltaY);
                    } else if (pullDirection == 0) {
                    }
                    downY = y;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void smoothHideHeader() {
        int distance = -(headerView.getTop() + headerView.getHeaderHeight());
        offsetContent(distance);
    }

    /**
     * Decides whether the child is at an edge for a gesture in direction deltaY (positive means
     * finger moving down) and stores the matching pullDirection (1 for top, 0 for bottom). It
     * returns false during a refresh. For lists, the top counts as reached when the list is empty
     * or the first item is at the very top or within scrollThreshold of the top padding. The
     * bottom requires the last child within this view's height and the last item visible. A
     * RecyclerView is checked only for the top; its bottom is handled by the scroll listener.
     */
    private boolean canPull(int deltaY) {
        boolean result = false;

        if (refreshing)
            return false;

        if (absListView != null) {
            if (deltaY > 0) {
                if (!pullRefreshEnabled) {
                    return false;
                }
                View childAt = absListView.getChildAt(0);
                if (childAt == null) {
                    pullDirection = 1;
                    return true;
                }
                if (absListView.getFirstVisiblePosition() == 0 && childAt.getTop() == 0) {
                    pullDirection = 1;
                    return true;
                }
                int top = childAt.getTop();
                int padding = absListView.getPaddingTop();
                if (absListView.getFirstVisiblePosition() == 0 && Math.abs(top - padding) <= scrollThreshold) {
                    pullDirection = 1;
                    return true;
                }
            } else if (deltaY < 0) {
                if (!loadMoreEnabled) {
                    return false;
                }
                View lastChild = absListView.getChildAt(absListView.getChildCount() - 1);
                if (lastChild == null) {

                    pullDirection = 0;
                    return true;
                }
                if (lastChild.getBottom() <= getHeight()
                        && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    pullDirection = 0;
                    return true;
                }
            }
        }
        if (scrollView != null) {
            View child = scrollView.getChildAt(0);
            if (deltaY > 0 && scrollView.getScrollY() == 0) {
                if (pullRefreshEnabled) {
                    pullDirection = 1;
                    // Lets this view and its ancestors intercept again, in case the ScrollView had
                    // disallowed it.
                    scrollView.getParent().requestDisallowInterceptTouchEvent(false);
                    result = true;
                }
                return result;
            }
            // The bottom is reached when the ScrollView's content height fits within this view's
            // height plus the current scroll.
            if (deltaY < 0 && child.getMeasuredHeight() <= getHeight() + scrollView.getScrollY()) {
                if (loadMoreEnabled) {
                    pullDirection = 0;
                    result = true;
                }
                return result;
            }
        }

        if (recyclerView!=null) {
            if (deltaY > 0) {
                if (!pullRefreshEnabled) {
                    return false;
                }
                View childAt = recyclerView.getChildAt(0);
                if (childAt == null) {
                    pullDirection = 1;
                    return true;
                }

                int firstPosition= RecyclerViewHelper.getFirstVisiblePosition(recyclerView);

                if (firstPosition==0 && childAt.getTop() == 0) {
                    pullDirection = 1;
                    return true;
                }
                int top = childAt.getTop();
                int padding = recyclerView.getPaddingTop();
                if (firstPosition==0&& Math.abs(top - padding) <= scrollThreshold) {
                    pullDirection = 1;
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * 下拉过程的手势
     */
    private void onPullMove(int deltaY) {

        // Moves the header first, then derives the label state from where the header ended up.
        int headerTop = applyPullDelta(deltaY);

        updateHeaderState(headerTop);
    }

    /**
     * Leaves the header alone while it is refreshing (state 2). Above 0, it shows
     * release-to-refresh (1). Strictly between -headerHeight and 0, it reports progress and shows
     * pull-down (0). Progress is -top/headerHeight, e.g. top -30 with height 120 gives 0.25. A top
     * of exactly 0, or at or below -headerHeight, changes nothing.
     */
    private void updateHeaderState(int headerTop) {
        // state 2: refreshing, 1: release to refresh, 0: pull down
        if (headerView.getState() != 2) {
            if (headerTop > 0) {
                headerView.setState(1);
            } else if (headerTop < 0 && headerTop > -headerHeight) {
                if (pullListener != null) {
                    pullListener.onPull((float) -headerTop / headerHeight);
                }
                if (headerView.getState() != 2) {
                    headerView.setState(0);
                }
            }
        }
    }

    /**
     * Applies 40% of the finger movement as resistance: a 50px move shifts the header and content
     * by 20px. On a top pull, an upward move while the header is at or above its resting top is
     * ignored, so the header is never pushed past fully hidden. On a bottom pull, downward moves
     * are ignored while the header top is within headerHeight of 0. The method returns the new
     * header top, or the old one if nothing moved.
     */
    private int applyPullDelta(int deltaY) {
        int headerTop = headerView.getTop();
        float newHeaderTop = headerTop + deltaY * 0.4F;
        if ((deltaY > 0 && pullDirection == 0 && Math.abs(headerTop) <= headerHeight)
                || (deltaY < 0 && pullDirection == 1 && headerTop <= -headerHeight)) {
            // at the pull limit, the header does not move
        } else {
            // setArrowFrame only changes the frame for tops of 0 or more.
            headerView.setArrowFrame((int) newHeaderTop);
            offsetContent((int) (deltaY * 0.4F));
            headerTop = (int) newHeaderTop;
        }
        return headerTop;
    }

    /**
     * Moves the header and content by the same amount without a layout pass; layoutChildren keeps
     * these positions unless the header is idle.
     */
    private void offsetContent(int deltaY) {
        headerView.offsetTopAndBottom(deltaY);
        contentView.offsetTopAndBottom(deltaY);
        invalidate();
    }

    /**
     * Sets refreshing before notifying the listener, so canPull and load-more stay blocked until
     * finishRefresh. For an AbsListView this also removes the footer and sets hasMoreData to
     * false. For a RecyclerView the footer is removed but hasMoreData is kept.
     */
    private void startRefresh() {
        headerView.setState(2);
        refreshing = true;

        if (absListView != null) {
            setListViewFooterFinish(false);
        }

        if (recyclerView != null) {
            RecyclerViewHelper.removeFooter(recyclerView);
        }

        if (headerRefreshListener != null) {
            headerRefreshListener.onHeaderRefresh(PullToRefreshView.this);
        }

    }

    private void startLoadMore() {
        // loadingMore stays set until finishLoadMore, so repeated scroll callbacks reach the
        // listener only once per load.
        if(!loadingMore) {
            loadingMore = true;
            if (footerLoadListener != null) {
                footerLoadListener.onLoadMore(PullToRefreshView.this);
            }
        }
    }


    private void fixFooterAdapter() {
        // Below KitKat, set the adapter again with the footer attached once,
        // so that it gets wrapped before the footer is removed
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

            // Only a plain adapter is handled; an adapter already wrapped as HeaderViewListAdapter
            // is left as is.
            ListAdapter adapter = listView.getAdapter();
            if (adapter != null && !(adapter instanceof HeaderViewListAdapter)) {
                listView.setAdapter(null);
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(footerView);
                }
                listView.setAdapter(adapter);
                // The footer is removed right after wrapping, and setListViewFooterFinish then
                // decides whether to add it back.
                listView.removeFooterView(footerView);
            }
        }
    }

    /**
     * Does nothing unless a refresh is running and pull refresh is enabled. For lists it may start
     * a load-more at once if canLoadMore passes. The header then animates back to hidden and
     * becomes idle when the scroll ends.
     */
    public void finishRefresh() {
        if (refreshing && pullRefreshEnabled) {
            refreshing = false;
            if (absListView != null && canLoadMore()) {
                startLoadMore();// 执行加载
            }
            autoScroller.scrollToStart();
        }
    }

    /**
     * Must follow each onLoadMore to clear loadingMore. Passing true shows the footer row and
     * allows the next load-more; false removes the footer and stops further loads until more data
     * is reported.
     */
    public void finishLoadMore(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        loadingMore = false;
        if (absListView != null) {
            setListViewFooterFinish(hasMoreData);
        }
        if (recyclerView != null) {
            if (hasMoreData) {
                RecyclerViewHelper.addFooter(recyclerView, footerView);
            } else {
                RecyclerViewHelper.removeFooter(recyclerView);
            }
        }
    }



    /**
     * Adds the footer at most once and removes it only when one is present. The footer is left
     * untouched when load-more is disabled or the content is not a ListView, but hasMoreData is
     * still updated.
     */
    private void setListViewFooterFinish(boolean haveMoreData) {
        hasMoreData = haveMoreData;
        if (listView != null && loadMoreEnabled) {
            fixFooterAdapter();
            if (haveMoreData) {
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(footerView);
                }
            } else {
                if(listView.getFooterViewsCount() > 0)
                    listView.removeFooterView(footerView);
            }
        }
    }

    public void setAutoPullRefresh(int delay) {
        // The delay is in milliseconds, as for View.postDelayed; the refresh then starts and the
        // header animates into view without any touch.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefresh();
                autoScroller.scrollToRefresh();
            }
        }, delay);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.headerRefreshListener = listener;
    }

    public void setOnFooterLoadListener(OnFooterLoadListener listener) {
        this.footerLoadListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnabled = enable;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The ListView calls this on every scroll step, so canLoadMore, which requires no load
        // running, keeps the load from starting twice.
        if (canLoadMore()) {
            Logger.warn(TAG, "canListViewLoadMore!!!");
            startLoadMore();// 执行加载
        }  else {
            Logger.warn(TAG, "not canListViewLoadMore!!!");

        }

    }

    /**
     * All conditions must hold: a list content view, load-more enabled, no load or refresh
     * running, more data reported, and the list at its bottom. isListAtBottom is false for
     * RecyclerView content, so only an AbsListView passes here.
     */
    private boolean canLoadMore() {
        Logger.warn(TAG,"mEnableLoadMore !!! = "+loadMoreEnabled+" | mMoreLoading = "+loadingMore
                +" | mPullRefreshing = "+refreshing+" | mHaveMoreData ="+hasMoreData+" | ="+isListAtBottom());

        return (absListView != null || recyclerView != null) && loadMoreEnabled && !loadingMore
                && !refreshing && hasMoreData && isListAtBottom();
    }


    /**
     * 自动弹回动画
     */
    class AutoScroller implements Runnable {

        private Scroller scroller;
        /**
         * The Scroller position already applied to the views; each frame moves them by the
         * difference between currY and this value.
         */
        private int scrollY;
        private boolean scrolling = false;
        /**
         * These record which end action the running scroll is for; only resetPending has an
         * effect, setting the header to idle (state 3) when the scroll ends.
         */
        private boolean refreshPending = false;
        private boolean resetPending = false;

        public AutoScroller() {
            scroller = new Scroller(getContext());
        }

        @Override
        public void run() {
            // Each frame reads the Scroller, updates the header state and progress from the
            // current header top, moves the views by the new step and posts itself again until the
            // Scroller finishes. The final step is applied before finishScroll, so the total
            // movement equals the requested distance.
            boolean end = !scroller.computeScrollOffset() || scroller.isFinished();
            int currY = scroller.getCurrY();
            int deltaY = currY - scrollY;

            updateHeaderState(headerView.getTop());

            if (pullListener != null) {
                pullListener.onPull((float) -headerView.getTop() / (float)headerHeight);
            }

            if (end) {
                offsetContent(deltaY);
                finishScroll();
            } else {
                scrollY = currY;
                offsetContent(deltaY);
                post(this);
            }
        }

        private void finishScroll() {
            resetState();
            if (refreshPending) {
                refreshPending = false;
            }
            if (resetPending) {
                headerView.setState(3);
                resetPending = false;
            }
        }

        private void resetState() {
            scrolling = false;
            scrollY = 0;
            // Removing the posted callback drops any queued frame.
            removeCallbacks(this);
        }

        /**
         * Called on detach so no queued frame remains for a view that has left the window.
         */
        private void stopScroll() {
            resetState();
            if (!scroller.isFinished())
                scroller.forceFinished(true);
        }

        /**
         * Moves the header top to 0, e.g. from top 45 by -45, leaving the header fully shown while
         * refreshing.
         */
        public void scrollToRefresh() {
            refreshPending = true;
            scrollBy(-headerView.getTop(), refreshScrollDuration);
        }

        /**
         * Moves the header top to -headerHeight: with height 120 and top 0, the distance is -120.
         */
        public void scrollToStart() {
            resetPending = true;
            Logger.warn(TAG,"setToStart mHeaderView.getTop() = "+headerView.getTop());
            scrollBy(-headerHeight-headerView.getTop(), refreshScrollDuration);
        }

        public void scrollBy(int dy, int duration) {
            // A zero distance ends at once but still applies any pending idle reset.
            if (dy == 0) {
                finishScroll();
                return;
            }

            // A running scroll is cut off and the new one starts from 0, so scrollY tracks only
            // this animation; scrolling makes onTouchEvent ignore touches until it ends.
            removeCallbacks(this);
            scrollY = 0;
            if (!scroller.isFinished())
                scroller.forceFinished(true);
            scroller.startScroll(0, 0, 0, dy, duration);
            post(this);
            scrolling = true;
        }

        public boolean isScrolling() {
            return scrolling;
        }
    }

    public static interface OnPullProgressListener {
        /**
         * fraction is -headerTop/headerHeight: 1 when the header is fully hidden and 0 when its
         * top reaches the top edge.
         */
        public void onPull(float fraction);
    }

    public static interface OnHeaderRefreshListener {
        public void onHeaderRefresh(PullToRefreshView view);
    }

    public static interface OnFooterLoadListener {
        public void onLoadMore(PullToRefreshView view);
    }
    /**
     * True only for an AbsListView with an adapter whose last item is visible and whose last
     * child's bottom plus the bottom padding fits within the list height. An empty list or
     * RecyclerView content gives false.
     */
    private boolean isListAtBottom() {
        boolean result = false;
        if (absListView != null ) {
            View lastChild = absListView.getChildAt(absListView.getChildCount() - 1);
            if(lastChild!=null&&absListView.getAdapter()!=null) {
                if (lastChild.getBottom() + absListView.getPaddingBottom() <= absListView.getHeight()
                        && absListView.getLastVisiblePosition() == absListView.getAdapter().getCount() - 1) {
                    result = true;
                }
            }
        }
        return result;
    }

}
