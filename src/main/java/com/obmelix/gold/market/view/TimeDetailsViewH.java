/*
 * Shows one chart point's figures in a horizontal row. It inflates a fixed layout into itself.
 * Then, as the time chart's selection listener, it reads the selected candle on each callback and
 * writes six texts: price, average price, change, change percent, volume and turnover. Nothing is
 * shown before the first selection arrives.
 */
package com.obmelix.gold.market.view;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.talranix.kedelllibrary.util.NumberFormatter;
import com.talranix.kedelllibrary.util.PriceSpanUtils;
import com.talranix.kedelllibrary.stock.TimeChartView;
import com.talranix.kedelllibrary.stock.Candle;

import java.util.List;
import java.util.Vector;

/**
 * 横向走势简略数据展示
 */

public class TimeDetailsViewH extends LinearLayout implements TimeChartView.OnTimeSelectListener {
    private TextView avePriceView;
    private TextView priceView;
    private TextView changePercentView;
    private TextView changeView;
    private TextView volumePriceView;
    private TextView volumeView;

    /**
     * Every constructor chains to the three-argument one, so initView runs once per instance.
     */
    public TimeDetailsViewH(Context context) {
        this(context, null);
    }

    public TimeDetailsViewH(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeDetailsViewH(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as root with attachToRoot false builds layout params for this LinearLayout;
        // the addView call below does the attaching.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_time_details_h, this, false);
        priceView = view.findViewById(R.id.tv_price);
        avePriceView = view.findViewById(R.id.tv_ave_price);
        changePercentView = view.findViewById(R.id.tv_zdf);
        volumeView = view.findViewById(R.id.tv_vol);
        changeView = view.findViewById(R.id.tv_zde);
        volumePriceView = view.findViewById(R.id.tv_vol_price);
        addView(view);
    }

    @Override
    public void onTimeSelected(View view, Vector<Candle> value, int index, double closePrice, int closeCount) {
        // An index at or past the end of the list returns early, leaving the previous texts in
        // place.
        if (value.size() > index) {
            // The candle's open feeds the price text and its amount feeds the average text, each
            // styled against closePrice with closeCount passed through.
            SpannableString price = PriceSpanUtils.getPriceSpan(getContext(), value.get(index).getOpen(), closePrice, closeCount, false);
            SpannableString avePrice = PriceSpanUtils.getPriceSpan(getContext(), value.get(index).getAmount(), closePrice, closeCount, false);
            // The returned list is read by position: entry 0 fills the change view and entry 1 the
            // percent view, so it must hold at least two spans.
            List<SpannableString> changes = PriceSpanUtils.getChangeSpans(getContext(), value.get(index).getOpen(), closePrice, false, closeCount);
            // Volume comes from the candle's high and turnover from its close, both formatted with
            // 2 as the second argument.
            String volume = NumberFormatter.getInstance().formatVolume(value.get(index).getHigh(), 2);
            String volumePrice = NumberFormatter.getInstance().formatAmount(value.get(index).getClose(), 2);
            priceView.setText(price);
            avePriceView.setText(avePrice);
            changeView.setText(changes.get(0));
            changePercentView.setText(changes.get(1));
            volumeView.setText(volume);
            volumePriceView.setText(volumePrice);
        }
    }
}
