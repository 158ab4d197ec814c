/*
 * Base RecyclerView adapter that keeps its rows in a List<Object>, tags each bound row view with
 * its item, and turns row clicks into OnItemClickListener callbacks carrying that item. Subclasses
 * create the holders and must call super.onBindViewHolder so that the tag and the click listener
 * are set.
 */
package com.obmelix.gold.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.zenratra.library.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BasicRecycleViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements View.OnClickListener {
    protected final Context context;
    private BasicRecycleViewAdapter.OnItemClickListener clickListener;
    protected List<Object> items;
    protected final LayoutInflater inflater;

    public BasicRecycleViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies into its own list, so later changes to the argument don't reach the adapter; a null
     * argument throws at addAll.
     */
    public void setItems(List<Object> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Creates the list on first use; callers that change it directly must send their own notify
     * call.
     */
    public List<Object> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.itemView.setTag(items.get(position));
        holder.itemView.setOnClickListener(this);
    }

    public void removeItem(int position) {
        // Negative positions, such as RecyclerView.NO_POSITION (-1), are ignored.
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public Object getItem(int position) {
        // Gives null for an empty list, but an index out of range on a non-empty list still
        // throws.
        return CollectionUtil.isEmpty(items) ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.size(items);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The tag set in onBindViewHolder is the item, so listeners get the model, not a
            // position.
            clickListener.onItemClick(v, v.getTag());
        }
    }

    public static interface OnItemClickListener<T> {
        void onItemClick(View view, T item);
    }
}
