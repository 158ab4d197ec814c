/*
 * RecyclerView adapter for an editable list of Stock items, where each row has a delete button, a
 * move-to-top button and a drag handle. Rows are bound through BasicRecycleViewAdapter, which tags
 * each row view with its Stock; then the name and label are filled in and the three listeners are
 * attached. onItemMove implements OptionalActionListener and is also used by the move-to-top
 * button, while deletion goes through removeItem. A touch-down on the drag handle passes the
 * holder to the DragStartListener.
 */
package com.obmelix.gold.market.adapter;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenratra.library.listener.DelayedClickListener;
import com.obmelix.gold.R;
import com.obmelix.gold.market.moden.Stock;
import com.obmelix.gold.market.touch.DragStartListener;
import com.obmelix.gold.market.touch.OptionalActionListener;

public class OptionalStockAdapter extends BasicRecycleViewAdapter implements OptionalActionListener {

    private final DragStartListener actionListener;

    public OptionalStockAdapter(Context context, DragStartListener actionListener) {
        super(context);
        this.actionListener = actionListener;

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // Removes the item and then inserts it at toPosition, e.g. moving 0 to 2 in [A, B, C]
        // gives [B, C, A].
        Object object = getItem(fromPosition);
        getItems().remove(fromPosition);
        getItems().add(toPosition, object);

        // Reports a single move, so only the affected rows animate and the rest are not rebound.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public void deleteItem(int position) {
        removeItem(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates OptionalViewHolder.
        bindViewHolder((OptionalViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOptionalViewHolder(parent, viewType);
    }

    public OptionalViewHolder createOptionalViewHolder(ViewGroup parent, int viewType) {
        return new OptionalViewHolder(inflater.inflate(R.layout.koptional_item_layout, parent, false));
    }

    public void bindViewHolder(OptionalViewHolder holder, int position) {
        // Sets the item tag and the row click listener first, then fills the row's own views.
        super.onBindViewHolder(holder, position);

        // Assumes every item is a Stock; an item of any other type throws ClassCastException.
        Stock stock = (Stock)getItem(position);
        String name = stock.getStockName();
        String code = stock.getLabel();

        holder.nameText.setText(name);
        holder.codeText.setText(code);

        // New listeners are made on each bind and keep the holder, not the position, so a click
        // acts on the row's position at the moment of the click.
        holder.deleteButton.setOnClickListener(new DelayedClickListener(context,new DeleteClickListener(holder),null));
        holder.toTopButton.setOnClickListener(new DelayedClickListener(context,new ToTopClickListener(holder),null));

        holder.dragHandle.setOnTouchListener(new DragTouchListener(holder));
    }

    private final class ToTopClickListener implements View.OnClickListener {
        private RecyclerView.ViewHolder holder;

        public ToTopClickListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            int position = holder.getAdapterPosition();
            // getAdapterPosition gives NO_POSITION when the holder's position is not known, e.g.
            // during a pending removal; such clicks are ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Moving a row to 0 pushes each row that was above it down by one.
            onItemMove(position, 0);
        }
    }

    private final class DeleteClickListener implements View.OnClickListener {
        private RecyclerView.ViewHolder holder;

        public DeleteClickListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            int position = holder.getAdapterPosition();
            // NO_POSITION is -1, which removeItem drops because it ignores negative positions.
            deleteItem(position);
        }
    }

    public static class OptionalViewHolder extends RecyclerView.ViewHolder {
        View dragHandle;
        View deleteButton;
        View toTopButton;
        TextView nameText;
        TextView codeText;

        public OptionalViewHolder(View itemView) {
            super(itemView);
            toTopButton = itemView.findViewById(R.id.toTop);
            deleteButton = itemView.findViewById(R.id.delete);
            codeText = (TextView)itemView.findViewById(R.id.stockId);
            nameText = (TextView)itemView.findViewById(R.id.stockName);
            dragHandle = itemView.findViewById(R.id.drag);
        }
    }

    class DragTouchListener implements View.OnTouchListener {
        private final RecyclerView.ViewHolder holder;

        public DragTouchListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Only ACTION_DOWN starts a drag; returning false leaves later events to the normal
            // touch handling.
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                actionListener.startDrag(holder);
            }
            return false;
        }
    }
}
