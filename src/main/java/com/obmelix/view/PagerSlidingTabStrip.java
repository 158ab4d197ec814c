/*
 * setViewPager registers a listener on the pager and builds one TextView per adapter page. From
 * then on the pager drives the strip: scroll callbacks move the underline and the row, selection
 * callbacks recolor the tabs, and each event is then passed to the optional delegate. Tab taps go
 * the other way, asking the pager to change page, which produces those same callbacks. onDraw
 * paints a faint base line and the colored underline, interpolated between the current and next
 * tab.
 */
package com.obmelix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs, one per page of a ViewPager, with an underline under the current tab that
 * follows the pager's scrolling. Tapping a tab selects its page. With setColumns(n) every tab
 * takes 1/n of the strip's width; otherwise tabs wrap their titles and the row scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    /**
     * Set through setOnPageChangeListener, because the strip's own listener is the one registered
     * on the pager.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    private ViewPager pager;

    private int tabCount;
    /**
     * The page at the left of the current scroll and the fraction (0 up to below 1) moved toward
     * the next page; onDraw reads both.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    /**
     * The tab drawn in the selected color; it changes on page selection, not during dragging.
     */
    private int selectedPosition = 0;
    private int columns = 0;

    private final Paint indicatorPaint;
    private final Paint underlinePaint;
    private int indicatorHeight;
    private int underlineHeight;
    private int tabPadding;
    private int textSize;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFFFFB400;
    /**
     * The last value passed to scrollTo, so repeated scroll callbacks with the same result do
     * nothing.
     */
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets the tab row stretch to the strip's width when it is narrower, which the weighted
        // column layout needs.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and the underline is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = dp(2);
        underlineHeight = dp(1);
        tabPadding = dp(12);
        // Kept in pixels and applied with COMPLEX_UNIT_PX, so 14sp is converted only once.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(selectedTextColor);
        underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        underlinePaint.setStyle(Paint.Style.FILL);
        underlinePaint.setColor(Color.argb(0x1A, 0, 0, 0));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Removing first keeps a repeated setViewPager call from registering the listener twice.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Needs setViewPager first, because it reads the pager. Call it again whenever the adapter's
     * page count or titles change, since the tabs are rebuilt from scratch.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        updateTabStyles();
        // Tab positions are zero until layout, so the first scroll waits for the next layout pass;
        // the listener removes itself so it runs once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                currentPosition = pager.getCurrentItem();
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(position);
            }
        });
        tabsContainer.addView(tab, position, createTabLayoutParams());
    }

    private LinearLayout.LayoutParams createTabLayoutParams() {
        // Width 0 with weight 1 gives each tab an equal share of the weight sum set in setColumns.
        if (columns > 0) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Fixes the number of tabs sharing the strip's width.
     */
    public void setColumns(int columns) {
        this.columns = columns;
        // With columns 4 and three tabs, each tab takes a quarter and a quarter stays empty. A
        // non-positive sum makes LinearLayout add up the children's weights instead.
        tabsContainer.setWeightSum(columns > 0 ? columns : -1f);
        // Existing tabs keep the params they were created with, so they are replaced here.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(createTabLayoutParams());
        }
        requestLayout();
    }

    /**
     * Applies padding, size and colours to every tab; the selected tab gets the selected colour.
     */
    public void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            v.setPadding(tabPadding, 0, tabPadding, 0);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
            }
        }
    }

    /**
     * Marks the tab at position as selected and moves the underline under it.
     */
    public void updateIndicator(int position) {
        // For callers that change the page without the pager's scroll callbacks. It also drops any
        // partial offset, so the underline sits exactly under the tab.
        selectedPosition = position;
        currentPosition = position;
        currentPositionOffset = 0f;
        updateTabStyles();
        invalidate();
    }

    public void selectTab(int position) {
        if (pager != null && position >= 0 && position < tabCount) {
            // Out-of-range positions are ignored. A valid one only moves the pager, and the strip
            // updates from the page callbacks that follow.
            pager.setCurrentItem(position);
        }
    }

    public int getCurrentPosition() {
        // Before a pager is attached, this falls back to the last tracked position.
        return pager != null ? pager.getCurrentItem() : currentPosition;
    }

    /**
     * Scrolls the row so that the tab at position, moved by offset pixels, comes into view.
     */
    public void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Except when resting on the first tab, the tab is centered. For a strip 400 wide and a
        // tab at left 300 with width 100, scrollX is 300 - (200 - 50) = 150, which puts the tab's
        // center at the strip's center.
        if (position > 0 || offset > 0) {
            newScrollX -= getWidth() / 2 - tabsContainer.getChildAt(position).getWidth() / 2;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    public void setIndicatorColorResource(int resId) {
        indicatorPaint.setColor(getResources().getColor(resId));
        invalidate();
    }

    public void setTextColorResource(int resId) {
        textColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setSelectedTextColorResource(int resId) {
        selectedTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0 || tabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        // Coordinates are in the scrolled content, so tab edges can be used directly.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, underlinePaint);

        // Clamped so that a position left over from before a rebuild with fewer tabs cannot index
        // past the last tab.
        View currentTab = tabsContainer.getChildAt(Math.min(currentPosition, tabsContainer.getChildCount() - 1));
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // A linear blend between tabs: offset 0.25 from a tab spanning 0–100 toward one
            // spanning 100–250 draws the line from 25 to 137.5.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // Skips the row scroll for pages that have no tab.
            if (position < tabsContainer.getChildCount()) {
                // Converts the page fraction to pixels of the current tab, so the row scrolls in
                // step with the underline.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once scrolling stops, snaps the row to the settled page with no offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only recolors the tabs; the underline position comes from onPageScrolled.
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }
}
