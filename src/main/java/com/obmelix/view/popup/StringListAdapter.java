/*
 * Reuses the GiftNumberPopup list to show an arbitrary list of strings. Each entry's text is
 * colored with text_content, and getNumbers returns the list passed in.
 */
package com.obmelix.view.popup;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.obmelix.gold.R;

import java.util.List;

public class StringListAdapter extends GiftNumberPopup {
    private List<String> item;
    private Context context;
    public StringListAdapter(Activity context, List<String> item) {
        super(context,item);
        this.item = item;
        this.context = context;
        // Runs after item and context are assigned, so styleNumberView and getNumbers can read
        // them while the adapter is set up.
        setupAdapter(context,item);
    }

    @Override
    protected void styleNumberView(TextView view) {
        view.setTextColor(context.getResources().getColor(R.color.text_content));
    }

    @Override
    protected List<String> getNumbers() {
        return item;
    }
}
