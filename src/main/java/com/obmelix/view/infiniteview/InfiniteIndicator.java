/*
 * Builds a banner from a full-size ViewPager with a CircleIndicator stacked on top of it, fed by a
 * private adapter over a copied list of keyed items. Items are given with setItems and appear only
 * after refresh, which rebuilds all pages and returns to page 0. Automatic paging is a
 * self-reposting Runnable on a main-thread Handler, guarded by the autoScrolling flag.
 * startAutoScroll, stopAutoScroll, touch handling and detaching each remove the pending post
 * before adding any new one. Page taps pass the page's position and item to the click callback.
 */
package com.obmelix.view.infiniteview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obmelix.view.infiniteview.callback.ItemCallback;
import com.obmelix.view.infiniteview.callback.KeyedItem;
import com.obmelix.view.infiniteview.recycle.RecyclingPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: a ViewPager of pictures loaded from the items' keys (URLs), a dot indicator on
 * top, and automatic paging every interval. With infinite on, automatic paging goes from the last
 * page back to the first; otherwise it stops at the last page. A tap on a page hands that page's
 * position and item to the page click callback.
 */
public class InfiniteIndicator extends FrameLayout {

    public enum IndicatorPosition {
        Center_Bottom
    }

    private final ViewPager viewPager;
    private final CircleIndicator indicator;
    private final ImageAdapter adapter;
    private final List<KeyedItem> items = new ArrayList<KeyedItem>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ItemCallback pageClickListener;
    /**
     * Delay between automatic page changes, in milliseconds. A new value takes effect from the
     * next post.
     */
    private long interval = 3000L;
    private boolean infinite;
    private boolean autoScrolling;

    /**
     * Advances one page per run and reposts itself while autoScrolling is set. Example with 3
     * pages while on page 2: next is 3. With infinite on, the pager jumps to page 0 without
     * animation; with it off, auto-scrolling stops and nothing is reposted. With 0 or 1 page
     * nothing moves, but the task still reposts.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!autoScrolling) {
                return;
            }
            int count = adapter.getCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= count) {
                    if (!infinite) {
                        autoScrolling = false;
                        return;
                    }
                    viewPager.setCurrentItem(0, false);
                } else {
                    viewPager.setCurrentItem(next, true);
                }
            }
            handler.postDelayed(this, interval);
        }
    };

    public InfiniteIndicator(Context context) {
        this(context, null);
    }

    public InfiniteIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new CircleIndicator(context);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        indicatorParams.bottomMargin = margin;
        // Added after the pager, so the FrameLayout draws it on top, centred and 8dp above the
        // bottom edge.
        addView(indicator, indicatorParams);
        adapter = new ImageAdapter();
        viewPager.setAdapter(adapter);
        // The adapter must be set first, because the indicator reads the pager's adapter for its
        // dot count.
        indicator.setViewPager(viewPager);
    }

    public void setItems(List<KeyedItem> list) {
        // The list is copied, so later changes to the caller's list have no effect, and null
        // leaves the banner empty. Nothing is shown until refresh is called.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    /**
     * Shows the current items and restarts from the first page.
     */
    public void refresh() {
        // Because getItemPosition returns POSITION_NONE, every existing page is dropped and
        // rebuilt from the new items.
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        indicator.notifyDataSetChanged();
        // Restarting gives the first page a full interval before the next automatic move.
        if (autoScrolling) {
            startAutoScroll();
        }
    }

    public void setPageClickListener(ItemCallback listener) {
        this.pageClickListener = listener;
    }

    public void setPosition(IndicatorPosition position) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        // Center_Bottom is the only position, so this sets the same gravity the constructor
        // already set.
        if (position == IndicatorPosition.Center_Bottom) {
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }
        indicator.setLayoutParams(params);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public void startAutoScroll() {
        autoScrolling = true;
        // Removing first keeps repeated calls from queuing more than one pending run.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(scrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds automatic paging until it is lifted.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(scrollTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && autoScrolling) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, interval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending run so it does not fire while the view is off the window.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends RecyclingPagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public View createPageView(final int position, View recycledView, ViewGroup container) {
            // Reuses the recycled view when it is an ImageView. Every setting is applied again
            // because the recycled view may still hold another page's state.
            ImageView imageView = recycledView instanceof ImageView ? (ImageView) recycledView : new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewPager.LayoutParams());
            final KeyedItem item = items.get(position);
            // An empty or null key clears the picture, so a recycled view does not keep the
            // previous page's image.
            if (!TextUtils.isEmpty(item.key)) {
                Picasso.with(container.getContext()).load(item.key).into(imageView);
            } else {
                imageView.setImageDrawable(null);
            }
            // The listener is replaced on each bind and captures this page's position and item.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onItemBound(position, item);
                    }
                }
            });
            return imageView;
        }
    }
}
