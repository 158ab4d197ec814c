package com.obmelix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obmelix.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView简单适配器
 * @param <T> 列表数据类型
 * @param <H> 列表数据ViewHolder类型
 */
public abstract class ListBaseAdapter<T, H extends AdapterHelper> extends BaseAdapter {

    protected static final String TAG = ListBaseAdapter.class.getSimpleName();
    protected final Context context;

    /**
     * 列表绑定的数据集
     */
    protected final List<T> items;

    /**
     * 视图资源ID
     */
    protected final int layoutId;


    /**
     * Delegates with null items, so the adapter starts with an empty list.
     */
    public ListBaseAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    /**
     * @param context 应用上下文
     * @param layoutId 绑定的数据项布局资源文件
     * @param items 绑定数据集
     */
    public ListBaseAdapter(Context context, int layoutId, List<T> items) {

        // Always keep a private copy of the given items.
        this.items = (null != items) ? new ArrayList<T>(items) : new ArrayList<T>();

        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * get listview item count
     */
    @Override
    public int getCount() {
        return items.size();
    }


    /**
     * get listview item by position, or null if the position is past the end
     */
    @Override
    public T getItem(int position) {
        // Negative positions are not checked and throw IndexOutOfBoundsException from the list.
        if(position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever items are inserted or removed before it.
        return position;
    }

    /**
     * Load items, and fill convertView
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convert runs before setItem, so inside convert the helper's item is the previous
        // binding, or null for a fresh helper.
        final H helper = createViewHolder(position, convertView, parent);
        final T item = getItem(position);

        convert(helper, item);

        helper.setItem(item);
        return helper.getConvertView();
    }

    /**
     * 为列表项绑定数据
     * @param helper 当前列表项ViewHolder
     * @param item 列表项绑定的数据集
     */
    protected abstract void convert(H helper, T item);

    /**
     * Holder for the list items.
     * Returns a ViewHolder object
     */
    protected abstract H createViewHolder(int position, View convertView, ViewGroup parent);


    @Override
    public boolean isEnabled(int position) {
        // Positions past the end of items report disabled, matching getItem returning null there.
        if (position < items.size()) { // 所有的实际的item都是可点击
            return true;
        } else {
            return false;
        }
    }


    /**
     * A null item is logged and dropped. Every accepted change calls notifyDataSetChanged.
     */
    public void add(T item) {
        if(null == item) {
            Logger.warn(TAG, "add()方法不能传入null 参数");
        } else{
            items.add(item);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the specified items to the end of this list.
     * @param items items to append
     */
    public void addAll(List<T> items) {
        if(null == items) {
            Logger.warn(TAG, "addAll()方法不能传入null 参数");
        } else{
            // Null elements inside the list are not filtered.
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes all of existing items and appends the specified items to the end. Alias for the following:
     * <li>clear()</li>
     * <li>addAll(items)</li>
     * @param items items to append
     */
    public void replaceAll(List<T> items) {
        if(null == items) {
            Logger.warn(TAG, "replaceAll()方法不能传入null 参数");
        } else{
            // Passing this adapter's own items list empties it before addAll, leaving nothing to
            // copy.
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }


    /**
     * Remove all of the elements from this list
     */
    public void clear(){
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the last item's item Id of the list.
     * @return itemId of the last item, or 0 if empty list
     */
    public int getLastItemId() {
        // Since getItemId is the position, this is count - 1, so 5 items give 4. One item and an
        // empty list both give 0.
        return getCount() > 0 ? (int) getItemId(getCount() - 1) : 0;
    }



}
