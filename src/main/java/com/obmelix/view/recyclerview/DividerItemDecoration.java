/*
 * Leaves a gap of size pixels after every child and paints a rectangle of the chosen colour in it.
 * getItemOffsets adds the gap below each item when the orientation is VERTICAL, and to its right
 * otherwise, the last item included. onDraw fills exactly those gaps, counting each child's margin
 * and translation so the line moves with item animations.
 */
package com.obmelix.view.recyclerview;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a solid line of the given colour and thickness between the items of a linear list; the
 * orientation is that of LinearLayoutManager (VERTICAL puts the line under each item).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint;
    private final int size;
    private final int orientation;

    public DividerItemDecoration(Resources resources, int colorRes, int dimenRes, int orientation) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // The colour is resolved once, here; a later change to the resource does not show.
        paint.setColor(resources.getColor(colorRes));
        // The thickness comes from a dimension resource converted to whole pixels.
        size = resources.getDimensionPixelSize(dimenRes);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            // A vertical divider runs the list's full width inside its left and right padding.
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // For a child whose bottom is 200, with bottom margin 4 and no translation, the
                // line covers 204 to 204 + size.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(left, top, right, top + size, paint);
            }
        } else {
            int top = parent.getPaddingTop();
            // A horizontal divider runs the list's full height inside its top and bottom padding.
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, top, left + size, bottom, paint);
            }
        }
    }
}
