package com.talranix.kedelllibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Trading days of the Shanghai gold market: a trading day opens with the night session at 20:00
 * of the day before, and Friday's night session belongs to Monday.
 */
public class TimeUtils {
    private static int lastTradeDay;

    /**
     * @param time "yyyy/MM/dd HH:mm:ss"
     * @return 1 when the time lies in a later trading day than the time passed before (a new daily
     * bar begins), else 0
     */
    public static synchronized int getTradeDayFlag(String time) {
        int tradeDay = tradeDay(time);
        if (tradeDay == 0) {
            return 0;
        }
        int previous = lastTradeDay;
        if (tradeDay > previous) {
            lastTradeDay = tradeDay;
        }
        return previous != 0 && tradeDay > previous ? 1 : 0;
    }

    /**
     * The trading day of the time as yyyyMMdd, or 0 when the text can't be read.
     */
    private static int tradeDay(String time) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).parse(time));
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
        if (c.get(Calendar.HOUR_OF_DAY) >= 20) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            c.add(Calendar.DAY_OF_MONTH, 2);
        } else if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }
}
