package com.talranix.kedelllibrary.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.zenratra.library.util.StockColorFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Price texts coloured against the previous close (StockColorFormatter): up red, down green.
 */
public class PriceSpanUtils {

    /**
     * The price with the given decimals, coloured against preClose.
     */
    public static SpannableString getPriceSpan(Context context, double price, double preClose, int precision, boolean showPlus) {
        return StockColorFormatter.buildColoredDiff(price, preClose, precision, showPlus);
    }

    /**
     * The change amount and the change percent, in that order, both in the percent's colour.
     */
    public static List<SpannableString> getChangeSpans(Context context, double price, double preClose, boolean showPlus, int precision) {
        SpannableString percent = StockColorFormatter.buildColoredPercent(context, price, preClose, showPlus, precision, false);
        SpannableString amount = new SpannableString(StockColorFormatter.formatSignedDiff(context, price, preClose, precision));
        ForegroundColorSpan[] colors = percent.getSpans(0, percent.length(), ForegroundColorSpan.class);
        if (colors.length > 0) {
            amount.setSpan(new ForegroundColorSpan(colors[0].getForegroundColor()), 0, amount.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        List<SpannableString> spans = new ArrayList<>();
        spans.add(amount);
        spans.add(percent);
        return spans;
    }
}
