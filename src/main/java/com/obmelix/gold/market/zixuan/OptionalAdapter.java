/*
 * Reuses the stock list adapter's rows and adds only an even 10 dp padding, converted to pixels
 * once in the constructor and applied to every row, recycled ones included.
 */
package com.obmelix.gold.market.zixuan;

import com.zenratra.library.util.DensityUtil;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obmelix.gold.market.adapter.StockAdapter;

public class OptionalAdapter extends StockAdapter {

    private final int padding;

    public OptionalAdapter(Context context) {
        super(context);
        padding = DensityUtil.dip2px(context, 10f);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
