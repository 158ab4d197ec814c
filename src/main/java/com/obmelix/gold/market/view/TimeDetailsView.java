/*
 * A panel that shows the values of one point on an intraday time chart when a TimeChartView
 * reports a selection. onTimeSelected reads the candle at the selected index and formats its price
 * and average against the previous close that the chart supplies. It derives the change amount and
 * percent from the same pair and fills six text fields. The price is read from the candle's open
 * field, the average from amount, the volume text from high and the volume-price text from close.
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
import com.talranix.kedelllibrary.stock.Candle;
import com.talranix.kedelllibrary.stock.TimeChartView;
import com.talranix.kedelllibrary.util.NumberFormatter;
import com.talranix.kedelllibrary.util.PriceSpanUtils;

import java.util.List;
import java.util.Vector;

public class TimeDetailsView extends LinearLayout implements TimeChartView.OnTimeSelectListener {

    private TextView tvPrice;
    private TextView tvAvePrice;
    private TextView tvChangePercent;
    private TextView tvVolume;
    private TextView tvChangeAmount;
    private TextView tvVolumePrice;

    public TimeDetailsView(Context context) {
        this(context, null);
    }

    public TimeDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_time_details, this, false);
        tvPrice = (TextView) root.findViewById(R.id.tv_price);
        tvAvePrice = (TextView) root.findViewById(R.id.tv_ave_price);
        tvChangePercent = (TextView) root.findViewById(R.id.tv_zdf);
        tvVolume = (TextView) root.findViewById(R.id.tv_vol);
        tvChangeAmount = (TextView) root.findViewById(R.id.tv_zde);
        tvVolumePrice = (TextView) root.findViewById(R.id.tv_vol_price);
        addView(root);
    }

    @Override
    public void onTimeSelected(View view, Vector<Candle> candles, int index, double preClose, int precision) {
        // An index at or past the end leaves every field showing its previous value.
        if (candles.size() > index) {
            SpannableString price, avgPrice;
            String vol, volPrice;
            List<SpannableString> changeTexts;
            price = PriceSpanUtils.getPriceSpan(getContext(), candles.get(index).getOpen(), preClose, precision, false);
            // Both the price and the average are measured against preClose, not against the
            // previous candle.
            avgPrice = PriceSpanUtils.getPriceSpan(getContext(), candles.get(index).getAmount(), preClose, precision, false);
            // The change amount sits at position 0 and the percent at position 1 of the returned
            // list.
            changeTexts = PriceSpanUtils.getChangeSpans(getContext(), candles.get(index).getOpen(), preClose, false, precision);
            // high is formatted as a plain two-decimal number, while close goes through the volume
            // formatter.
            vol = NumberFormatter.getInstance().formatDecimal(candles.get(index).getHigh(), 2);
            volPrice = NumberFormatter.getInstance().formatVolume(candles.get(index).getClose(), 2);

            tvPrice.setText(price);
            tvAvePrice.setText(avgPrice);
            tvChangeAmount.setText(changeTexts.get(0));
            tvChangePercent.setText(changeTexts.get(1));
            tvVolume.setText(vol);
            tvVolumePrice.setText(volPrice);
        }
    }
}
