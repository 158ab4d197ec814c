/*
 * Builds yyyyMMdd date strings: today's date in the GMT+8 zone, and the date three months back in
 * the device's default zone.
 */
package com.obmelix.gold.market.data;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    public static String getTodayDateString(){
        TimeZone tz = TimeZone.getTimeZone("GMT+8");
        Calendar c = Calendar.getInstance();
        Date date=new Date();
        c.setTime(date);
        // Setting the zone after setTime makes the fields below read in GMT+8, whatever the device
        // zone is. Month and day are zero-padded, so month 3 becomes "03".
        c.setTimeZone(tz);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH) ;
        String curr=year + (month < 10 ? "0" + String.valueOf(month) : String.valueOf(month)) + (day < 10 ? "0" + String.valueOf(day) : String.valueOf(day));
        return curr;
    }


    public static String getDateThreeMonthsAgo(){
        Calendar c = Calendar.getInstance();
        // Calendar clamps the day when the target month is shorter, so day 31 becomes the last day
        // of a 30-day month.
        c.add(Calendar.MONTH, -3);//减3个月
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) +1;
        int day = c.get(Calendar.DAY_OF_MONTH) ;
        String minTime=year + (month < 10 ? "0" + String.valueOf(month) : String.valueOf(month)) + (day < 10 ? "0" + String.valueOf(day) : String.valueOf(day));
        return minTime;
    }
}
