/*
 * Lays out a LinearListView's adapter items three to a row. setupChildren clears the view, creates
 * one horizontal row for each group of three items, counting a partial group, and then adds each
 * item's view to its row. Rows are LinearLayouts with a divider between cells and padding above
 * and below. Items without layout params get a width of one third of the padded width.
 */
package com.obmelix.gold.market.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenratra.library.util.DensityUtil;
import com.zenratra.library.widget.linearlistview.LinearListView;
import com.obmelix.gold.R;

public class MyGridView extends LinearListView{
    public MyGridView(Context context) {
        super(context);
    }

    @Override
    protected void setupChildren() {
        // Everything is rebuilt from scratch on each call, so earlier rows and item views are
        // dropped.
        removeAllViews();
        updateEmptyStatus(adapter == null || adapter.isEmpty());
        if (adapter != null) {
            // one row for every three items
            int count = (adapter.getCount() / 3) + (adapter.getCount() % 3 > 0 ? 1 : 0);
            // For example, 7 items give 2 full rows plus 1 partial row, 3 rows in all; 0 items
            // give none.
            for (int i = 0; i < count; i++) {
                LinearLayout mLayout = createRow();
                addViewInLayout(mLayout, -1, mLayout.getLayoutParams(), true);
            }

            for (int i = 0; i < adapter.getCount(); i++) {
                View view = adapter.getView(i, null, this);
                // Click listeners go only on items the adapter reports as enabled, unless all
                // items are selectable.
                if (areAllItemsSelectable || adapter.isEnabled(i)) {
                    view.setOnClickListener(new ItemClickListener(i));
                }
                // The row index works out to i / 3: for i = 2 it is 3/3 + 0 - 1 = 0, and for i = 3
                // it is 4/3 + 1 - 1 = 1.
                ViewGroup parent = (ViewGroup) getChildAt(((i + 1) / 3) + (((i + 1) % 3 > 0 ? 1 : 0)) - 1);
                if (view.getLayoutParams() == null) {
                    // This uses the current width, so it depends on this view having already been
                    // measured; views that bring their own params keep them.
                    int w = (getWidth() - getPaddingRight() - getPaddingLeft()) / 3;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, LayoutParams.WRAP_CONTENT);
                    view.setLayoutParams(params);
                }
                parent.addView(view, -1, view.getLayoutParams());

            }
        }
    }

    private LinearLayout createRow() {
        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Dividers show only between cells, not at the row's ends, and 10dp of padding sits above
        // and below each row.
        layout.setDividerDrawable(getResources().getDrawable(R.drawable.drawable_hq_line));
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        layout.setPadding(0,  DensityUtil.dip2px(getContext(), 10),0,DensityUtil.dip2px(getContext(), 10));
        layout.setOrientation(HORIZONTAL);
        layout.setLayoutParams(layoutParams);
        return layout;
    }
}
