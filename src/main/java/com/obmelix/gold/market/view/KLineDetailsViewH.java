package com.obmelix.gold.market.view;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.talranix.kedelllibrary.stock.StockSnapshot;
import com.talranix.kedelllibrary.stock.widget.KLineChartLayout;
import com.talranix.kedelllibrary.util.AppUtil;
import com.talranix.kedelllibrary.util.NumberFormatter;
import com.talranix.kedelllibrary.util.PriceSpanUtils;

import java.util.List;
import java.util.Vector;

/**
 * A landscape-layout detail panel that fills eight text fields from the K-line snapshot a
 * KLineChartLayout has selected. The open, high, low and close are formatted as price spans
 * against a reference close, which is the previous snapshot's close, or the selected snapshot's
 * own close when it is the first one. The change amount and percent come from one call on that
 * close pair, and the volume and amount are formatted separately with two decimals.
 */
public class KLineDetailsViewH extends LinearLayout implements KLineChartLayout.OnKLineDataChangeListener {
    private TextView tvOpen;
    private TextView tvHighPrice;
    private TextView tvClose;
    private TextView tvLowPrice;
    private TextView tvChangePercent;
    private TextView tvChangeAmount;
    private TextView tvVolume;
    private TextView tvVolumePrice;

    private AppUtil settings = AppUtil.getInstance();

    public KLineDetailsViewH(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public KLineDetailsViewH(Context context) {
        this(context, null, 0);
    }

    private void initViews() {
        // With attachToRoot false, the inflated root is only added by the addView call below and
        // becomes this view's single child.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_kline_details_h, this, false);
        tvOpen = (TextView) root.findViewById(R.id.tv_open);
        tvHighPrice = (TextView) root.findViewById(R.id.tv_high_price);
        tvClose = (TextView) root.findViewById(R.id.tv_close);
        tvLowPrice = (TextView) root.findViewById(R.id.tv_low_price);
        tvChangePercent = (TextView) root.findViewById(R.id.tv_zdf);
        tvChangeAmount = (TextView) root.findViewById(R.id.tv_zde);
        tvVolume = (TextView) root.findViewById(R.id.tv_vol);
        tvVolumePrice = (TextView) root.findViewById(R.id.tv_vol_price);
        addView(root);
    }

    @Override
    public void onDataChanged(View view, boolean islongClick, float index, Vector<StockSnapshot> kLineSnapshots, int currentSellectViewIndex, int precision) {
        // For any index above 0 the reference is the close one step back; for example, index 2
        // compares against snapshot 1's close.
        if (currentSellectViewIndex > 0) {
            double lastClose = kLineSnapshots.get(currentSellectViewIndex - 1).getClose();
            tvOpen.setText(PriceSpanUtils.getPriceSpan(getContext(), kLineSnapshots.get(currentSellectViewIndex).getOpen(), lastClose, precision, false));
            tvHighPrice.setText(PriceSpanUtils.getPriceSpan(getContext(), kLineSnapshots.get(currentSellectViewIndex).getHigh(), lastClose, precision, false));
            tvLowPrice.setText(PriceSpanUtils.getPriceSpan(getContext(), kLineSnapshots.get(currentSellectViewIndex).getLow(), lastClose, precision, false));
            tvClose.setText(PriceSpanUtils.getPriceSpan(getContext(), kLineSnapshots.get(currentSellectViewIndex).getClose(), lastClose, precision, false));
            // Position 0 of the result feeds the change amount and position 1 feeds the percent.
            List<SpannableString> changeTexts = PriceSpanUtils.getChangeSpans(getContext(), kLineSnapshots.get(currentSellectViewIndex).getClose(), lastClose, false, precision);
            tvChangeAmount.setText(changeTexts.get(0));
            tvChangePercent.setText(changeTexts.get(1));
        }else{
            // The first snapshot serves as its own reference, so its close is measured against
            // itself.
            double lastClose = kLineSnapshots.get(currentSellectViewIndex).getClose();
            tvOpen.setText(PriceSpanUtils.getPriceSpan(getContext(), kLineSnapshots.get(currentSellectViewIndex).getOpen(), lastClose, precision, false));
            tvHighPrice.setText(PriceSpanUtils.getPriceSpan(getContext(), kLineSnapshots.get(currentSellectViewIndex).getHigh(), lastClose, precision, false));
            tvLowPrice.setText(PriceSpanUtils.getPriceSpan(getContext(), kLineSnapshots.get(currentSellectViewIndex).getLow(), lastClose, precision, false));
            tvClose.setText(PriceSpanUtils.getPriceSpan(getContext(), kLineSnapshots.get(currentSellectViewIndex).getClose(), lastClose, precision, false));
            List<SpannableString> changeTexts = PriceSpanUtils.getChangeSpans(getContext(), kLineSnapshots.get(currentSellectViewIndex).getClose(), lastClose, false, precision);
            tvChangeAmount.setText(changeTexts.get(0));
            tvChangePercent.setText(changeTexts.get(1));
        }
        // These two values do not depend on the reference close, and both are fixed at two
        // decimals regardless of precision.
        tvVolume.setText(NumberFormatter.getInstance().formatVolume(kLineSnapshots.get(currentSellectViewIndex).getVolume(), 2));
        tvVolumePrice.setText(NumberFormatter.getInstance().formatAmount(kLineSnapshots.get(currentSellectViewIndex).getAmount(), 2, false));
    }
}
