// Stand-in for the quick RecyclerView adapter in com.recycler.quick.adapter.base (the BaseQuickAdapter 1.x shape): an
// adapter over a caller-owned list that inflates one item layout per row and hands each row to convert().
package com.recycler.quick.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class QuickAdapter<T> extends RecyclerView.Adapter<QuickViewHolder> {
    protected int layoutResId;
    protected List<T> data;

    public QuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(QuickViewHolder helper, T item);

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public QuickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new QuickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuickViewHolder holder, int position) {
        convert(holder, data.get(position));
    }
}
