/*
 * Singleton front for number text. format, formatPrice, formatDecimal and formatPercent all go
 * through format and String.format. The amount, volume and number methods end in
 * NumberUtil.formatAmount, except the two-argument formatWithUnit, which calls
 * NumberUtil.formatWithUnit. parseInt and parseFloat turn bad or null text into 0.
 */
package com.talranix.kedelllibrary.util;

import com.zenratra.library.util.NumberUtil;

import java.math.BigDecimal;

/**
 * Number text for the charts and quote views. Amounts and volumes take 万/亿 units through
 * NumberUtil (0 shows "--"); prices and axis values keep a fixed number of decimals.
 */
public class NumberFormatter {
    private static NumberFormatter instance;

    public static synchronized NumberFormatter getInstance() {
        if (instance == null) {
            instance = new NumberFormatter();
        }
        return instance;
    }

    /**
     * Fixed decimals: format(12.5, 2) gives "12.50".
     */
    public String format(Object value, int decimals) {
        // Negative decimals are clamped to 0, so format(12.5, -1) uses "%.0f" and gives "13"
        // because Formatter rounds half up. String.format uses the default locale, so the decimal
        // separator can be a comma.
        return String.format("%." + Math.max(decimals, 0) + "f", NumberUtil.toDouble(value));
    }

    public String formatPrice(double value, int decimals) {
        return format(value, decimals);
    }

    public String formatDecimal(double value, int decimals) {
        return format(value, decimals);
    }

    /**
     * Two decimals, for percentages (the caller adds "%").
     */
    public String formatPercent(double value) {
        return format(value, 2);
    }

    /**
     * Rounded half up to two decimals.
     */
    public double formatDouble(double value) {
        // BigDecimal.valueOf goes through Double.toString, so 1.005 rounds to 1.01 rather than to
        // the 1.00 that its binary value would give.
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public String formatWithUnit(Object value, int decimals) {
        return NumberUtil.formatWithUnit(value, decimals);
    }

    /**
     * Shares its name with the two-argument form, but goes to formatAmount instead of
     * NumberUtil.formatWithUnit.
     */
    public String formatWithUnit(Object value, int decimals, boolean divide100) {
        return formatAmount(value, decimals, divide100);
    }

    public String formatAmount(Object value) {
        return formatAmount(value, 2, false);
    }

    public String formatAmount(Object value, int decimals) {
        return formatAmount(value, decimals, false);
    }

    public String formatAmount(Object value, int decimals, boolean divide100) {
        return NumberUtil.formatAmount(value, decimals, divide100);
    }

    public String formatAmountValue(Object value) {
        return formatAmount(value);
    }

    /**
     * Volumes use the same amount formatting and the same default of two decimals.
     */
    public String formatVolume(Object value) {
        return formatAmount(value, 2, false);
    }

    public String formatVolume(Object value, int decimals) {
        return formatAmount(value, decimals, false);
    }

    public String formatVolume(Object value, int decimals, boolean divide100) {
        return formatAmount(value, decimals, divide100);
    }

    public String formatNumber(Object value, int decimals, boolean divide100) {
        return formatAmount(value, decimals, divide100);
    }

    /**
     * A null value gives the text "null".
     */
    public String valueToString(Object value) {
        return String.valueOf(value);
    }

    /**
     * 0 when the text is not a number.
     */
    public int parseInt(String text) {
        try {
            // Surrounding whitespace is trimmed. Null text, non-numeric text and values past the
            // int range such as "3000000000" all end in the catch and return 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public float parseFloat(String text) {
        try {
            // Float.parseFloat also accepts forms like "1e3" and "NaN", and a value too large for
            // a float gives Infinity rather than 0.
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
