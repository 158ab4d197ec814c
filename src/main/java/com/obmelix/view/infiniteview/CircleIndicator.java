/*
 * Draws one dot per adapter page of an attached ViewPager, centred horizontally, with a filled dot
 * that follows the pager as it scrolls. setViewPager registers this view as the pager's
 * page-change listener. onPageScrolled and onPageSelected store the page and its fractional
 * offset, invalidate the view, and pass each callback on to the optional user listener. onMeasure
 * sizes the row from the adapter count, and onDraw places the moving dot at startX + (page +
 * offset) * spacing.
 */
package com.obmelix.view.infiniteview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.obmelix.view.infiniteview.indicator.PageIndicator;

/**
 * A row of dots under a ViewPager, one per page, centred in the view. The filled dot slides
 * along with the pager's scrolling.
 */
public class CircleIndicator extends View implements PageIndicator {
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener userListener;
    /**
     * Holds the filled dot's position and size for onDraw, which recomputes its x and y on every
     * draw.
     */
    private final ShapeHolder movingDot;
    private final Paint normalPaint;
    private final Paint selectedPaint;
    private float radius;
    private float spacing;
    /**
     * The page the filled dot starts from, and the fraction (0 to 1) of the way it has slid toward
     * the next page.
     */
    private int currentItem;
    private float offset;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3dp and spacing is the centre-to-centre distance, 9dp, which leaves a 3dp
        // gap between dots. Plain dots are half-transparent white and the moving dot is opaque
        // white.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        spacing = radius * 3;
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setColor(0x88FFFFFF);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(0xFFFFFFFF);
        ShapeDrawable dot = new ShapeDrawable(new OvalShape());
        movingDot = new ShapeHolder(dot);
        movingDot.setPaint(selectedPaint);
        movingDot.resize(radius * 2, radius * 2);
    }

    @Override
    public void setViewPager(ViewPager view) {
        setViewPager(view, view.getCurrentItem());
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        // Detaches from the previous pager so that only one pager drives this indicator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Moves the pager only when it shows another page. The indicator state is reset either
        // way, with the dot resting exactly on item.
        if (viewPager != null && viewPager.getCurrentItem() != item) {
            viewPager.setCurrentItem(item);
        }
        currentItem = item;
        offset = 0f;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        userListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // The measured width depends on the page count, so this needs a new layout pass and not
        // just a redraw.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        // With no pager or no adapter the count is 0, so onMeasure asks for padding only and
        // onDraw draws nothing.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Example with radius 3, spacing 9 and 4 pages: 4*6 + 3*3 = 33 px plus padding, which is
        // three centre gaps of 9 plus one dot width.
        int desiredWidth = (int) (count * radius * 2 + Math.max(0, count - 1) * (spacing - radius * 2))
                + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // A single page gets no dots at all.
        if (count <= 1) {
            return;
        }
        float totalWidth = (count - 1) * spacing;
        // Centre of the first dot. With width 33 and 4 pages, totalWidth is 27 and startX is 3,
        // the radius.
        float startX = (getWidth() - totalWidth) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, centerY, radius, normalPaint);
        }
        // The modulo keeps the dot inside the row even if the stored page is beyond the count.
        int position = currentItem % count;
        // Left edge of the filled dot. At page 1 with offset 0.5 its centre is startX + 1.5 *
        // spacing, halfway between dots 1 and 2.
        movingDot.setX(startX + (position + offset) * spacing - radius);
        movingDot.setY(centerY - radius);
        canvas.save();
        canvas.translate(movingDot.getX(), movingDot.getY());
        canvas.drawOval(0, 0, movingDot.getWidth(), movingDot.getHeight(), selectedPaint);
        canvas.restore();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentItem = position;
        // The last page has no next dot, so the filled dot does not slide past the end.
        offset = position + 1 < getCount() ? positionOffset : 0f;
        invalidate();
        if (userListener != null) {
            userListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        offset = 0f;
        invalidate();
        if (userListener != null) {
            userListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (userListener != null) {
            userListener.onPageScrollStateChanged(state);
        }
    }
}
