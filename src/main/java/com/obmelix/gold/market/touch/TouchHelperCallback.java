/*
 * Tells ItemTouchHelper how RecyclerView rows may be dragged and swiped. Drags are handed to an
 * OptionalActionListener, and a swipe only fades the row with distance before the row is put back.
 * Rows implementing ItemTouchViewHolder are told when they are picked up and released.
 */
package com.obmelix.gold.market.touch;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class TouchHelperCallback extends android.support.v7.widget.helper.ItemTouchHelper.Callback {

    private final OptionalActionListener listener;
    private boolean dragEnabled = false;

    public TouchHelperCallback(OptionalActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // In a grid, rows drag in all four directions (UP 1 + DOWN 2 + LEFT 4 + RIGHT 8 = 15) and
        // cannot be swiped. In a list, drag is UP|DOWN = 3 and swipe is START 16 + END 32 = 48.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = 15; // up | down | left | right
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            final int dragFlags = 3; // up | down
            final int swipeFlags = 48; // start | end
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // A move between holders whose getItemViewType() differs is refused and never reaches the listener.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Notify the adapter of the move
        listener.onItemMove(source.getAdapterPosition(),target.getAdapterPosition());

        // The listener's boolean result is ignored; returning true tells ItemTouchHelper the move
        // took place.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // A swipe only fades the row: the list keeps it, and the adapter puts it back in place.
        ((RecyclerView) viewHolder.itemView.getParent()).getAdapter().notifyItemChanged(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // State 1 is ItemTouchHelper.ACTION_STATE_SWIPE. For example, dX -100 on a 400-pixel-wide
        // row gives alpha 0.75, and a full-width swipe gives 0.
        if (actionState == 1) {
            float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();// 侧滑时按距离淡出
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Drags keep the default drawing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item to change
        if (actionState != 0) {
            // State 0 is ACTION_STATE_IDLE, so onItemSelected is called only when a drag or swipe
            // starts.
            if (viewHolder instanceof ItemTouchViewHolder) {
                ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // clearView runs when the interaction ends, which is where the alpha lowered by
        // onChildDraw during a swipe is restored.
        super.clearView(recyclerView, viewHolder);

        viewHolder.itemView.setAlpha(1.0f);// 恢复透明度

        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }
}
