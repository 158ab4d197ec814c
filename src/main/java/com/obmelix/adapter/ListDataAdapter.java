package com.obmelix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obmelix.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter over a private list copy; H is the row holder type returned by createViewHolder.
 */
public abstract class ListDataAdapter<T, H extends AdapterHelper> extends BaseAdapter {
    protected static final String TAG = ListDataAdapter.class.getSimpleName();
    protected final Context context;
    protected final List<T> items;
	protected final int layoutRes;

    public ListDataAdapter(Context context, int layoutRes) {
        this(context, layoutRes, null);
    }

    public ListDataAdapter(Context context, int layoutRes, List<T> items) {
        // The caller's list is copied, so later changes to it don't reach the adapter; use the add
        // and replace methods instead.
        if (items == null) {
        	this.items = new ArrayList<T>();
        } else {
        	this.items = new ArrayList<T>(items);
        }
        
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Positions past the end give null instead of throwing; negative positions still throw.
        if (position >= items.size()) return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when earlier items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	H helper = createViewHolder(position, convertView, parent);
        T item = getItem(position);
        convert(helper, item);
        // setItem runs after convert, so inside convert a recycled helper still holds the previous
        // item.
        helper.setItem(item);
        return helper.getConvertView();
    }
    
    @Override
    public boolean isEnabled(int position) {
    	// Rows past the end are disabled, matching the null returned by getItem.
    	return position < items.size();
    }
    
    protected abstract H createViewHolder(int position, View convertView, ViewGroup parent);
    protected abstract void convert(H helper, T item);

    /**
     * Adds a new item to the end of the list.
     *
     * @param item The item to put at the end of the list.
     */
    public void add(T item) {
    	if (null == item) {
    		Logger.d(TAG, "add()方法不能传入null 参数");
    	} else {
    		items.add(item);
        	notifyDataSetChanged();
    	}
    }
    /**
     * Adds a list of items to existing items.
     *
     * @param data the list of items to add
     */
    public void addAll(List<T> data) {
    	if (null == data) {
    		Logger.d(TAG, "addAll()方法不能传入null 参数");
    	} else {
    		// Null elements inside data are added, even though add refuses a single null.
    		this.items.addAll(data);
            notifyDataSetChanged();
    	}
    }
    
    /**
     * Replaces every item in the list with the given list of items.
     *
     * @param data the list of items to replace the existing items
     */
    public void replaceAll(List<T> data) {
    	if (null == data) {
    		Logger.d(TAG, "replaceAll()方法不能传入null 参数");
    	} else {
    		items.clear();
            items.addAll(data);
            notifyDataSetChanged();
    	}
    }

    /**
     * Removes all items from the adapter.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
    
    /**
     * Get the id of the last item of the adapter.
     *
     * @return The id of the last item, or 0 if the adapter is empty.
     */
    public int getLastItemId() {
        int lastItemId = 0;
        if (getCount() > 0) {
            // Because ids are positions this is count - 1, e.g. 5 items give 4; one item and an
            // empty adapter both give 0.
            lastItemId = (int)getItemId(getCount() - 1);
        }
        return lastItemId;
    }
	
}
