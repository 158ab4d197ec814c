/*
 * Formats a price against the previous close for stock quotes: the absolute change, the percent
 * change or the latest price, each shown as "--" when the latest price (or, for percents, the
 * previous close) is zero. Rising values are red, falling ones green and unchanged ones grey,
 * taken from color resources except in buildColoredDiff and the zero cases of buildColoredPercent.
 * Results go to a TextView, a SpannableString or a plain string; the TextView setters skip the
 * view when it is null.
 */
package com.zenratra.library.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zenratra.library.R;

public class StockColorFormatter {
    public static SpannableString buildColoredDiff(double latest, double prevClose, int precision, boolean showPlusPrefix) {
        String displayNumber = "";
        int color = Color.GRAY;
        try {
            String formatStringWPrecision = "%." + precision + "f";
            displayNumber = String.format(formatStringWPrecision, latest); //use Double format
            String regex = "#.";
            // Builds a pattern with one "#" per decimal place, e.g. precision 2 gives "#.##", so
            // both prices are rounded half up to the displayed precision.
            for (int i = 0; i < precision; i++) {
                regex = regex + "#";
            }
            // parseWithPattern is static; a latest price that rounds to 0 is shown as "--".
            double latestServer = NumberUtil.getInstance().parseWithPattern(displayNumber,regex);
            if (latestServer == 0) {
                displayNumber = "--";
                color = Color.GRAY;
            } else {
                double prevCloseServer = NumberUtil.getInstance().parseWithPattern(prevClose,regex);

                // The comparison uses the rounded values: latest 10.004 against 10.0 at precision
                // 2 gives 10.0 against 10.0, so grey, though the raw price is higher.
                if (latestServer > prevCloseServer) {
                    if (showPlusPrefix)
                        displayNumber = "+" + displayNumber;
                    color = 0xfff80101;
                } else if (latestServer < prevCloseServer) {
                    color = 0xff04ba23;
                } else {
                    color = 0xff666666;
                }
            }
        } catch (Exception e) {
            // If formatting fails, for example with a negative precision, the text keeps whatever
            // was set, possibly empty, and is shown grey.
            e.printStackTrace();
            color = 0xff666666;
        }
        SpannableString spannableString = new SpannableString(displayNumber);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static void setDiffAndPercent(Context context, double latest, double prevClose, boolean showPlusPrefix, int precision, boolean newLine, TextView tvPriceDiff) {
        String diffDisplay = "";
        String percentDisplay = "";
        double diff = 0;
        // A zero latest price leaves diff at 0, so the diff shows "--" in grey, and the percent
        // shows "--" as well.
        if (NumberUtil.toDouble(latest) == 0) {
            diffDisplay = "--";
        } else {
            // Example: latest 11, prevClose 10, precision 2 gives diff "1.00" and percent
            // "10.00%", red, shown as "+1.00  +10.00%" with the prefix.
            diff = latest - prevClose;
            String formatStringWPrecision = "%." + precision + "f";
            diffDisplay = String.format(formatStringWPrecision, diff); //use Double format
        }
        // With a nonzero latest and a zero prevClose, the diff equals latest and still sets the
        // color, while the percent is "--".
        if(NumberUtil.toDouble(latest) == 0 || NumberUtil.toDouble(prevClose) == 0) {
            percentDisplay = "--";
        } else {
            percentDisplay = String.format("%.2f", diff/prevClose*100) + "%"; //use Double format
        }

        int color;
        // The sign test uses the raw diff, so latest 10.001 against 10 at precision 2 shows
        // "+0.00" in red.
        if (diff > 0) {
            if (showPlusPrefix) {
                diffDisplay = "+" + diffDisplay;
                percentDisplay = "+" + percentDisplay;
            }

            color = context.getResources().getColor(R.color.stock_red);
        } else if (diff < 0) {
            color = context.getResources().getColor(R.color.stock_green);
        } else {
            color = context.getResources().getColor(R.color.stock_grey);
        }
        if (tvPriceDiff != null) {
            tvPriceDiff.setTextColor(color);
            // newLine puts the percent on a second line; otherwise two spaces separate them.
            tvPriceDiff.setText(String.format("%s%s%s", diffDisplay,newLine?"\n":"  ",percentDisplay));
        }
    }

    public static void setPercentText(Context context, double latest, double prevClose, boolean showPlusPrefix, int precision, boolean newLine, TextView tvPriceDiff) {
        String diffDisplay = "";
        String percentDisplay = "";
        double diff = 0;
        if (NumberUtil.toDouble(latest) == 0) {
            diffDisplay = "--";
        } else {
            diff = latest - prevClose;
            String formatStringWPrecision = "%." + precision + "f";
            diffDisplay = String.format(formatStringWPrecision, diff); //use Double format
        }
        if(NumberUtil.toDouble(latest) == 0 || NumberUtil.toDouble(prevClose) == 0) {
            percentDisplay = "--";
        } else {
            percentDisplay = String.format("%.2f", diff/prevClose*100) + "%"; //use Double format
        }

        int color;
        if (diff > 0) {
            if (showPlusPrefix) {
                diffDisplay = "+" + diffDisplay;
                percentDisplay = "+" + percentDisplay;
            }

            color = context.getResources().getColor(R.color.stock_red);
        } else if (diff < 0) {
            color = context.getResources().getColor(R.color.stock_green);
        } else {
            color = context.getResources().getColor(R.color.stock_grey);
        }
        if (tvPriceDiff != null) {
            tvPriceDiff.setTextColor(color);
            // Only the separator and percent are shown, still colored by the raw diff, so the text
            // starts with a newline or two spaces.
            tvPriceDiff.setText(String.format("%s%s",  newLine?"\n":"  ",percentDisplay));
        }
    }

    public static void setDiffText(Context context, double latest, double prevClose, boolean showPlusPrefix, int precision, boolean newLine, TextView tvPriceDiff) {
        String diffDisplay = "";
        double diff = 0d;
        if (NumberUtil.toDouble(latest) == 0) {
            diffDisplay = "--";
        } else {
            diff = latest - prevClose;
            String formatStringWPrecision = "%." + precision + "f";
            diffDisplay = String.format(formatStringWPrecision, diff); //use Double format
        }

        int color;
        if (diff > 0) {
            if (showPlusPrefix) {
                diffDisplay = "+" + diffDisplay;
            }

            color = context.getResources().getColor(R.color.stock_red);
        } else if (diff < 0) {
            color = context.getResources().getColor(R.color.stock_green);
        } else {
            color = context.getResources().getColor(R.color.stock_grey);
        }
        if (tvPriceDiff != null) {
            tvPriceDiff.setTextColor(color);
            // Writes the separator then the diff, with no percent.
            tvPriceDiff.setText(String.format("%s%s", newLine?"\n":"  ",diffDisplay));
        }
    }


    public static String formatSignedDiff(Context context, double latest, double prevClose, int precision) {
        String diffDisplay = "";

        if (NumberUtil.toDouble(latest) == 0) {
            diffDisplay = "--";
        } else {
            double diff = latest-prevClose;

            String formatStringWPrecision = "%." + precision  + "f";
            // Example: latest 9.5, prevClose 10, precision 2 gives "-0.50"; a zero diff gives
            // "0.00" with no sign.
            diffDisplay = String.format(formatStringWPrecision, (diff)); //use Double format

            // a negative value already carries its minus sign from the format
            if (diff >0) {
                diffDisplay = "+" + diffDisplay;
            }
        }
        return diffDisplay;
    }
    public static String formatPercentChange(Context context, double latest, double prevClose, int precision) {
        String   percentDisplay;
        if(NumberUtil.toDouble(latest) == 0) {
            percentDisplay = "--";
        } else if(NumberUtil.toDouble(prevClose) == 0) {
            percentDisplay = "--";
        } else {
            double diff = latest - prevClose;
            double mdouble= diff / prevClose * 100;
            // Example: latest 10.5 against prevClose 10 gives "+5.00%".
            percentDisplay = String.format("%.2f", mdouble) + "%"; //use Double format
            // a negative value already carries its minus sign from the format
            if (diff >0) {
                percentDisplay = "+" + percentDisplay;
            }
        }
        return percentDisplay;
    }

    public static SpannableString buildColoredPercent(Context context, double latest, double prevClose, boolean showPlusPrefix, int precision, boolean newLine) {
        String percentDisplay;
        double diff = 0;
        int color;
        if (NumberUtil.toDouble(latest) == 0) {
            percentDisplay = "--";
            // The zero cases use the framework Color.GRAY instead of the grey resource.
            color = Color.GRAY;
        } else if(NumberUtil.toDouble(prevClose) == 0) {
            percentDisplay = "--";
            color = Color.GRAY;
        } else {
            diff = latest - prevClose;
            percentDisplay = String.format("%.2f", diff/prevClose*100) + "%"; //use Double format
            if (diff > 0) {
                if (showPlusPrefix) {
                    percentDisplay = "+" + percentDisplay;
                }

                color = context.getResources().getColor(R.color.stock_red);
            } else if (diff < 0) {
                color = context.getResources().getColor(R.color.stock_green);
            } else {
                color = context.getResources().getColor(R.color.stock_grey);
            }
        }
        // Unlike the TextView setters, no two-space separator is added when newLine is false.
        String showPercent = String.format("%s%s", newLine?"\n":"", percentDisplay);
        SpannableString spannableString = new SpannableString(showPercent);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, showPercent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
