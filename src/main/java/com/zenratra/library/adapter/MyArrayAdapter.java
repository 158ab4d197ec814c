/*
 * Shows each item of a list as the text of one row, for both the normal list and its drop-down.
 * getView and getDropDownView both go through createView, which reuses or inflates a row layout
 * and writes the item's text into a TextView. That TextView is either the row itself or a child
 * found by fieldId. init sets the context, inflater, layout ids and backing list once. Both
 * constructors start with an empty ArrayList in items, which subclasses can read and fill.
 */
package com.zenratra.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenratra.library.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MyArrayAdapter<T> extends BaseAdapter {

    private Context context;

    private int resource;

    private int dropDownResource;

    /**
     * 0 means the whole inflated row must itself be a TextView; any other value is looked up as a
     * child of the row. Both constructors pass 0.
     */
    private int fieldId = 0;

    private boolean dirty = true;

    private final Object lock = new Object();

    protected List<T> items;

    protected LayoutInflater inflater;


    /**
     * Both layout ids are 0 here, and the item list starts empty.
     */
    public MyArrayAdapter(Context context) {
        init(context, 0, 0, new ArrayList<T>());
    }

    public MyArrayAdapter(Context context, int resource) {
        init(context, resource, 0, new ArrayList<T>());
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        dirty = true;
    }


    private void init(Context context, int resource, int textViewResourceId, List<T> objects) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // dropDownResource is private and is only assigned here, so drop-down rows always use the
        // same layout as regular rows.
        this.dropDownResource = resource;
        this.resource = resource;
        this.items = objects;
        this.fieldId = textViewResourceId;
    }

    public Context getContext() {
        return context;
    }


    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes whenever items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent, resource);
    }


    private View createView(int position, View convertView, ViewGroup parent, int resource) {
        View view;
        TextView text;

        // A recycled row from the list is reused as is. A new row is inflated with attachToRoot
        // false because the parent list attaches it itself.
        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        // The cast fails when the row, or the view found by fieldId, is not a TextView. It is
        // rethrown as IllegalStateException with the original cause.
        try {
            if (fieldId == 0) {
                text = (TextView) view;
            } else {
                text = (TextView) view.findViewById(fieldId);
            }
        } catch (ClassCastException e) {
            Logger.error("MyArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "MyArrayAdapter requires the resource ID to be a TextView", e);
        }

        T item = getItem(position);
        // CharSequence items are set directly, so spans keep their styling. Other items use
        // toString(), which throws NullPointerException for a null item.
        if (item instanceof CharSequence) {
            text.setText((CharSequence) item);
        } else {
            text.setText(item.toString());
        }

        return view;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent, dropDownResource);
    }

}
