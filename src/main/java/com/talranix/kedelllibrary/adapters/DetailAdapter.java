/*
 * Supplies trade-detail rows from a list of maps, each row built in code as three equal-width
 * cells for time, price and volume. The reference price and the number of decimals come from the
 * constructor. setData replaces the rows and the reference price together, keeps the decimals, and
 * refreshes the list. getView reuses recycled rows through the tagged ViewHolder and shows "--"
 * wherever a value is missing.
 */
package com.talranix.kedelllibrary.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talranix.kedelllibrary.R;
import com.talranix.kedelllibrary.util.NumberFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows of the trade details list (成交明细) in KWdMxView: time, price and volume of each trade. The
 * price is red above the reference price (topprice), green below it and grey when equal.
 */
public class DetailAdapter extends BaseAdapter {
    private List<Map<String, Object>> list;
    private Context context;
    private double topprice;
    private int decimalPlace;

    public DetailAdapter(List<Map<String, Object>> list, Context context, double topprice, int decimalPlace) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.list = list == null ? new ArrayList<Map<String, Object>>() : list;
        this.context = context;
        this.topprice = topprice;
        this.decimalPlace = decimalPlace;
    }

    /**
     * Rows and reference price change together, so row colours always compare against the matching
     * price.
     */
    public void setData(List<Map<String, Object>> list, double topprice) {
        this.list = list == null ? new ArrayList<Map<String, Object>>() : list;
        this.topprice = topprice;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Map<String, Object> getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is built only when there is no recycled one; otherwise its cells come back
        // from the tag.
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            holder = new ViewHolder();
            holder.time = addCell(row, Gravity.LEFT);
            holder.price = addCell(row, Gravity.CENTER);
            holder.volume = addCell(row, Gravity.RIGHT);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, Object> item = getItem(position);
        Object time = item.get("time");
        // Any non-null time is shown as its string form.
        holder.time.setText(time == null ? "--" : String.valueOf(time));
        Object price = item.get("price");
        // A price that is not a Number, such as a String or null, is shown as "--" in grey.
        if (price instanceof Number) {
            double value = ((Number) price).doubleValue();
            holder.price.setText(NumberFormatter.getInstance().formatPrice(value, decimalPlace));
            // With a reference of 10.00, a price of 10.05 is red, 9.98 is green and 10.00 is grey.
            int color = value > topprice ? R.color.red : value < topprice ? R.color.green : R.color.grey;
            holder.price.setTextColor(context.getResources().getColor(color));
        } else {
            holder.price.setText("--");
            holder.price.setTextColor(context.getResources().getColor(R.color.grey));
        }
        Object volume = item.get("");
        // A missing volume shows "--"; any other value goes to formatVolume as it is.
        holder.volume.setText(volume == null ? "--" : NumberFormatter.getInstance().formatVolume(volume));
        return convertView;
    }

    private TextView addCell(LinearLayout row, int gravity) {
        TextView cell = new TextView(context);
        cell.setTextSize(12f);
        cell.setGravity(gravity);
        // Zero width with weight 1 splits the row into three equal columns.
        row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return cell;
    }

    static class ViewHolder {
        TextView time;
        TextView price;
        TextView volume;
    }
}
