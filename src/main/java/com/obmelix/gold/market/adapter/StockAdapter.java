/*
 * ArrayAdapter for stock list rows that accepts items of mixed types; bindItem picks a rendering
 * for each one: DynaData records, NetDll.NetInterface.BKLZLDSTK records, or grey placeholders for
 * anything else. Each row shows a name, a code, a price and an increase badge, whose background
 * and text come from the static showChange helper. showChange works out the percent change between
 * a current value and a reference value. Row views are recycled through a ViewHolder kept in the
 * row tag.
 */
package com.obmelix.gold.market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenratra.library.util.NumberUtil;
import com.zenratra.library.util.StockColorFormatter;
import com.obmelix.gold.R;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.util.StockListManager;

public class StockAdapter extends ArrayAdapter {

    private int firstIndex = 0;
    private int lastIndex = 0;

    /**
     * Constructor
     *
     * @param context The current context.
     */
    public StockAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating against parent without attaching keeps the layout's own LayoutParams.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.stocklist_item_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindItem(viewHolder, position);
        return convertView;
    }

    protected void bindItem(ViewHolder viewHolder, int position) {
        Object item = getItem(position);
        if (item instanceof DynaData) {
            DynaData dynaData = (DynaData) item;
            NetDll.NetInterface.SEC_STATIC marketInfo = dynaData.getSec_static();
            NetDll.NetInterface.SEC_DYNA dynaField = dynaData.getSec_dyna();
            viewHolder.stockName.setText(marketInfo.utf8Name);
            viewHolder.stockId.setText(marketInfo.mLabel);
            // e.g. m_nPriceDigit 3 gives a divisor of 1000, so an m_dwNew of 12345 is 12.345.
            double divisor = Math.pow(10, marketInfo.m_nPriceDigit);
            double dClosePrice = StockListManager.getScaledPrice(marketInfo, divisor);
            if (dynaField == null) {
                // With no dynamic data, the badge shows "--" with a neutral background and the
                // price shows "--" in grey.
                viewHolder.increase.setText("--");
                viewHolder.increase.setBackgroundResource(R.drawable.drawable_normal);
                SpannableString ss = new SpannableString("--");
                ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, "--".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.price.setText(ss);
            } else {
                viewHolder.price.setText(StockColorFormatter.buildColoredDiff(dynaField.m_dwNew / divisor, dClosePrice, marketInfo.m_nPriceDigit, false));
                // Gets the same scaled values as the price text, so the badge and the price use
                // the same units.
                showChange(getContext(), (dynaField.m_dwNew) / divisor, dClosePrice, true, 2, false, viewHolder.increase);
            }
            // Runs after both branches above; the colour comes from the badge background.
            viewHolder.increase.setTextColor(Color.WHITE);
        } else if (item instanceof NetDll.NetInterface.BKLZLDSTK) {
            NetDll.NetInterface.BKLZLDSTK dynaData = (NetDll.NetInterface.BKLZLDSTK) item;
            // label[1], [2] and [3] are shown as the price, code and name, so the array needs at
            // least four entries or the access throws.
            String price = dynaData.label[1];
            String stockId = dynaData.label[2];
            final String name = dynaData.label[3];
            viewHolder.stockName.setText(name);
            viewHolder.stockId.setText(stockId);
            viewHolder.price.setTextColor(getContext().getResources().getColor(R.color.color_hq_text));
            viewHolder.price.setText(price);
            double divisor = Math.pow(10, dynaData.m_nBkDigit);
            // The raw m_nBkNew and m_nBkClose are compared without scaling; a percentage is a
            // ratio, so a shared scale factor cancels out.
            showChange(getContext(), (dynaData.m_nBkNew), dynaData.m_nBkClose, true, 2, false, viewHolder.increase);
        } else {
            // An item of any other type gets grey placeholders in all three text fields and a
            // neutral badge.
            viewHolder.increase.setText("--");
            viewHolder.increase.setBackgroundResource(R.drawable.drawable_normal);
            SpannableString ss = new SpannableString("--");
            ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, "--".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.stockName.setText(ss);
            viewHolder.stockId.setText(ss);
            viewHolder.price.setText(ss);
        }
    }

    public static void showChange(Context context, double num1, double num2,
                                  boolean showPlus, int type, boolean newline, TextView change) {
        String value;
        int res = R.drawable.drawable_normal;
        // A zero in either value counts as missing and gives "--" with the neutral background,
        // which also avoids dividing by zero.
        boolean valid = NumberUtil.getInstance().toDouble(num1) != 0 && NumberUtil.getInstance().toDouble(num2) != 0;
        if (valid) {
            double f = num1 - num2;
            // Percent change measured against num2, to two decimal places in the default locale,
            // e.g. num1 10.5 and num2 10 give 5.00%.
            value = String.format("%.2f", (f / num2) * 100) + "%";
            // A change of exactly zero keeps drawable_normal and gets no sign; negative values get
            // their minus sign from the format.
            if (f > 0) {
                if (showPlus) {
                    value = "+" + value;
                }
                res = R.drawable.drawable_up;
            } else if (f < 0) {
                res = R.drawable.drawable_down;
            }
        } else {
            value = "--";
        }
        if (change != null) {
            change.setBackgroundResource(res);
            // The value is preceded by a newline or by two spaces, e.g. "  +5.00%" when newline is
            // false.
            change.setText(String.format("%s%s", newline ? "\n" : "  ", value));
        }
    }


    /**
     * Holds the four row views, which ButterKnife.bind fills in from their ids.
     */
    static class ViewHolder {
        @Bind(R.id.stockName)
        TextView stockName;
        @Bind(R.id.stockId)
        TextView stockId;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.increase)
        TextView increase;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
