/*
 * Finds the first and last visible adapter positions for whatever layout manager a RecyclerView
 * uses. It also appends one footer row by replacing the list's adapter with a FooterAdapter that
 * wraps it. The wrapper forwards the inner adapter's change notifications and reports one extra
 * item while a footer is set. That last position gets its own view type, full width in grid and
 * staggered layouts, and no binding. addFooter only works after an adapter is set. removeFooter
 * leaves the wrapper in place and only drops the row.
 */
package com.obmelix.view.pullview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Visible-position queries for any of the RecyclerView layout managers, and a footer view (the
 * "loading more" row) added after the last item by wrapping the list's adapter.
 */
public class RecyclerViewHelper {

    public static int getFirstVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids are also handled here.
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate the array, with one entry per span.
            int[] positions = ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null);
            int min = RecyclerView.NO_POSITION;
            for (int p : positions) {
                // Takes the smallest position over the spans, skipping NO_POSITION (-1) from empty
                // spans: {4, -1, 2} gives 2, and all -1 gives NO_POSITION.
                if (p != RecyclerView.NO_POSITION && (min == RecyclerView.NO_POSITION || p < min)) {
                    min = p;
                }
            }
            return min;
        }
        // Any other manager falls back to the adapter position of the first attached child.
        if (recyclerView.getChildCount() > 0) {
            return recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
        }
        return RecyclerView.NO_POSITION;
    }

    public static int getLastVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = RecyclerView.NO_POSITION;
            for (int p : positions) {
                // NO_POSITION is -1 and real positions are 0 or more, so a plain maximum works:
                // {7, -1, 9} gives 9.
                if (p > max) {
                    max = p;
                }
            }
            return max;
        }
        // Uses the last attached child, as getFirstVisiblePosition uses the first.
        int count = recyclerView.getChildCount();
        if (count > 0) {
            return recyclerView.getChildAdapterPosition(recyclerView.getChildAt(count - 1));
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Shows footer after the last item. The list's adapter is wrapped once; later calls reuse
     * the wrapper.
     */
    public static void addFooter(RecyclerView recyclerView, View footer) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With no adapter there is nothing to wrap, and the footer is dropped without notice.
        if (adapter == null) {
            return;
        }
        FooterAdapter wrapper;
        // Reuses an existing wrapper so repeated calls never wrap a wrapper.
        if (adapter instanceof FooterAdapter) {
            wrapper = (FooterAdapter) adapter;
        } else {
            wrapper = new FooterAdapter(adapter);
            // Setting the wrapper as the adapter is what lets it attach to the RecyclerView and
            // install its grid span rule.
            recyclerView.setAdapter(wrapper);
        }
        wrapper.setFooter(footer);
    }

    public static void removeFooter(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Does nothing if no footer was ever added.
        if (adapter instanceof FooterAdapter) {
            ((FooterAdapter) adapter).setFooter(null);
        }
    }

    /**
     * Passes everything to the wrapped adapter and adds one row holding the footer at the end.
     */
    static class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The inner adapter must not use this view type, or its rows would be created as footer
         * holders.
         */
        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
        private final RecyclerView.Adapter inner;
        /**
         * Null means there is no footer row.
         */
        private View footer;

        FooterAdapter(RecyclerView.Adapter inner) {
            this.inner = inner;
            // Inner positions map one to one onto the wrapper's, because the footer sits after
            // every inner item, so range events are forwarded unchanged.
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is reported as a full change rather than as a move.
                    notifyDataSetChanged();
                }
            });
        }

        void setFooter(View view) {
            // Setting the same view again, or null twice, sends no notification.
            if (footer == view) {
                return;
            }
            boolean had = footer != null;
            footer = view;
            // The footer's position equals the inner item count: with 5 items it sits at position
            // 5.
            int position = inner.getItemCount();
            // Clearing a footer removes the row, adding one where none existed inserts it, and
            // swapping one view for another only changes the row.
            if (had && view == null) {
                notifyItemRemoved(position);
            } else if (!had) {
                notifyItemInserted(position);
            } else {
                notifyItemChanged(position);
            }
        }

        private boolean isFooter(int position) {
            // The extra row counts only while a footer is set.
            return footer != null && position == inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            // For example, 5 inner items plus a footer give 6.
            return inner.getItemCount() + (footer != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_FOOTER : inner.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // A view can have only one parent, so the footer is detached from any earlier
                // holder or container before it is wrapped again.
                ViewParent oldParent = footer.getParent();
                if (oldParent instanceof ViewGroup) {
                    ((ViewGroup) oldParent).removeView(footer);
                }
                // Any layout params that are not RecyclerView.LayoutParams are replaced with
                // full-width, wrap-height ones so the list can lay out the footer.
                if (footer.getLayoutParams() == null || !(footer.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                    footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // Each call wraps the same footer view in a new holder.
                return new RecyclerView.ViewHolder(footer) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer row has nothing to bind; every other row is bound by the inner adapter.
            if (!isFooter(position)) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // The span rule is installed only if a GridLayoutManager is already set when the
            // wrapper attaches.
            inner.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                // The previous lookup is kept for ordinary rows, while the footer takes every
                // span: with spanCount 3, it gets 3.
                final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isFooter(position) ? grid.getSpanCount() : old.getSpanSize(position);
                    }
                });
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            // The footer is recognised by view identity, not by position.
            if (holder.itemView == footer) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                // In a staggered grid, the footer is made to cross all columns.
                if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
                }
            } else {
                // Only non-footer holders reach the inner adapter.
                inner.onViewAttachedToWindow(holder);
            }
        }
    }
}
