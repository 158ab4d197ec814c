/*
 * Singleton chart helper that converts dp to pixels with the display density from DensityUtil, and
 * converts between milliseconds and pattern-formatted time text. Formatting goes through DateUtil
 * and parsing through SimpleDateFormat.
 */
package com.talranix.kedelllibrary.util;

import android.content.Context;

import com.zenratra.library.util.DateUtil;
import com.zenratra.library.util.DensityUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Chart helpers: dp to px (DensityUtil) and time formatting with a pattern (DateUtil).
 */
public class AppUtil {
    private static AppUtil instance;

    public static synchronized AppUtil getInstance() {
        if (instance == null) {
            instance = new AppUtil();
        }
        return instance;
    }

    /**
     * Returns an unrounded value: at density 2.75, 10 dp gives 27.5 here, where dip2px gives 28.
     */
    public float dpToPx(Context context, float dp) {
        return dp * DensityUtil.getDensity(context);
    }

    public int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    /**
     * @param millis 毫秒
     */
    public String formatDate(String pattern, long millis) {
        return DateUtil.format(pattern, millis);
    }

    public String formatTime(String pattern, long millis) {
        return DateUtil.format(pattern, millis);
    }

    /**
     * @return 毫秒，无法解析时为 0
     */
    public long parseTime(String pattern, String text) {
        // A null text returns 0, the same as an unreadable one, so 0 means both the epoch and
        // failure.
        if (text == null) {
            return 0;
        }
        try {
            // A new SimpleDateFormat is made on each call, in the default locale. Text whose
            // beginning matches the pattern still parses when more text follows it.
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
