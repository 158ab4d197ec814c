/*
 * Builds one child view per adapter item, without recycling. setAdapter moves the data observer
 * from the old adapter to the new one and rebuilds, and each change or invalidation the adapter
 * reports rebuilds every row again. A clickable row reports its position and item id to the item
 * click listener. With no adapter or no items, the view hides itself.
 */
package com.zenratra.library.widget.linearlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A LinearLayout that lays out every item of a ListAdapter as a child, for short lists inside
 * scrolling pages. The rows are rebuilt whenever the adapter's data changes; a tap on an
 * enabled row goes to the item click listener.
 */
public class LinearListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(LinearListView parent, View view, int position, long id);
    }

    protected ListAdapter adapter;
    /**
     * Cached from areAllItemsEnabled in setAdapter. When true, every row gets a click listener
     * without isEnabled being asked for each position.
     */
    protected boolean areAllItemsSelectable = true;
    private OnItemClickListener onItemClickListener;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setupChildren();
        }

        @Override
        public void onInvalidated() {
            setupChildren();
        }
    };

    public LinearListView(Context context) {
        super(context);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops a replaced adapter from rebuilding this view on its later
        // changes.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
            areAllItemsSelectable = adapter.areAllItemsEnabled();
        }
        setupChildren();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Rebuilds the rows from the adapter.
     */
    protected void setupChildren() {
        removeAllViews();
        // Decided on every rebuild, so an emptied adapter hides the view and a refilled one shows
        // it again.
        updateEmptyStatus(adapter == null || adapter.isEmpty());
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so the adapter must create a fresh row on each rebuild.
            View child = adapter.getView(i, null, this);
            if (areAllItemsSelectable || adapter.isEnabled(i)) {
                child.setOnClickListener(new ItemClickListener(i));
            }
            // addViewInLayout with preventRequestLayout set skips a layout request for each row.
            // The single requestLayout after the loop covers them all.
            addViewInLayout(child, -1, child.getLayoutParams() != null ? child.getLayoutParams() : generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    /**
     * The list takes no room while it has no items.
     */
    protected void updateEmptyStatus(boolean empty) {
        setVisibility(empty ? GONE : VISIBLE);
    }

    protected class ItemClickListener implements OnClickListener {
        private final int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The item id is looked up when the row is tapped, from the adapter attached at that
            // moment.
            if (onItemClickListener != null && adapter != null) {
                onItemClickListener.onItemClick(LinearListView.this, v, position, adapter.getItemId(position));
            }
        }
    }
}
