/*
 * Parses, formats and compares times with SimpleDateFormat and Calendar in the default time zone,
 * building a new formatter on each call. minuteDiff builds on hourDiff, which builds on dayDiff.
 * formatRelative chains all three to choose a label. Most failures print a stack trace and return
 * 0, null or an empty string instead of throwing.
 */
package com.obmelix.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {

    /**
     * 将指定格式 的时间转为 long 型，解析失败返回0
     * @param datetime 时间(例如：2015-9-10 19:30:30)
     * @param pattern 转换格式(例如：“yyyy-MM-dd HH:mm:ss”,支持 SimpleDateFormat格式)
     */
    public static long parseToMillis(String datetime, String pattern) {
        // The formatter is built outside the try, so an invalid pattern throws here instead of
        // returning 0.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        long currentTime = 0;
        try {
            // A failed parse returns 0, which cannot be told apart from the epoch itself.
            currentTime = format.parse(datetime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentTime;
    }

    /**
     * 对日期加上 某些月、年、时、分 等
     * @param dateStr 起始日期(例如:“2015-9-10”)
     * @param pattern 起始日期字符格式(例如:“yyyy-MM-dd”)
     * @param part 增加指定的字段值（可以是月/年/日/时/分/秒，例如：月-Calendar.MONTH）
     * @param amount 增加的具体数值(例如：1)
     * @return 按原格式输出的结果，解析失败返回null
     */
    public static String addToDate(String dateStr,String pattern, int part, int amount){
        String s = null;
        try {
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            calendar.setTime(sdf.parse(dateStr));
            // Calendar.add clamps the day to the target month: "2015-01-31" plus one MONTH gives
            // "2015-02-28".
            calendar.add(part, amount);
            s = sdf.format(calendar.getTime()) ;
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 将日期格式化为指定格式的字符串
     * @param date 日期(例如:new Date)
     * @param pattern 日期字符格式(例如:“yyyy-MM-dd”)
     */
    public static String format(Date date, String pattern){
        String s = null;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            s = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 将long型毫秒时间转为指定格式的日期
     */
    public static String formatMillis(long millTime, String pattern){
        String s = null;
        try {
            // The long is boxed, and DateFormat.format(Object) treats any Number as epoch
            // milliseconds.
            s = new SimpleDateFormat(pattern).format(millTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 按指定格式返回当前时间
     * @param pattern 转换格式(例如：“yyyy-MM-dd HH:mm:ss”)
     */
    public static String formatNow(String pattern){
        String  s = null;
        try {
            s =  new SimpleDateFormat(pattern).format(new GregorianCalendar().getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 计算两个日期直接相差几天
     */
    public static int dayDiff(long fromDate, long toDate) {
        // Counts calendar-day boundaries, not 24-hour spans, so 23:59 to 00:01 the next day gives
        // 1. The result is positive when fromDate is later. From day 2 back to day 364 of a
        // 365-day year gives 2 - 364 + 365 = 3. Each year in the gap adds its full length.
        int days;
        Calendar calendarFromDate = Calendar.getInstance();
        calendarFromDate.setTimeInMillis(fromDate);
        Calendar calendarToDate = Calendar.getInstance();
        calendarToDate.setTimeInMillis(toDate);

        int yearGap = calendarFromDate.get(Calendar.YEAR) - calendarToDate.get(Calendar.YEAR);
        days = calendarFromDate.get(Calendar.DAY_OF_YEAR) - calendarToDate.get(Calendar.DAY_OF_YEAR);
        // The cursor starts on January 1 of the earlier year and adds each year's actual length.
        // From day 1 of a year back to day 1 two years earlier, where the first of those years is
        // a leap year, gives 0 + 366 + 365 = 731.
        Calendar cursor = (Calendar) (yearGap > 0 ? calendarToDate : calendarFromDate).clone();
        cursor.set(Calendar.DAY_OF_YEAR, 1);
        for (int i = 0; i < Math.abs(yearGap); i++) {
            days += (yearGap > 0 ? 1 : -1) * cursor.getActualMaximum(Calendar.DAY_OF_YEAR);
            cursor.add(Calendar.YEAR, 1);
        }
        return days;
    }

    /**
     * 计算两个日期直接相差几小时
     */
    public static int hourDiff(long fromDate, long toDate) {
        int hours;
        Calendar calendarFromDate = Calendar.getInstance();
        calendarFromDate.setTimeInMillis(fromDate);
        Calendar calendarToDate = Calendar.getInstance();
        calendarToDate.setTimeInMillis(toDate);

        // Counts hour-of-day boundaries crossed, not elapsed hours. From 01:10 on day 2 back to
        // 23:50 on day 1 gives 1 - 23 + 24 = 2, and 11:00 against 10:59 gives 1.
        hours = calendarFromDate.get(Calendar.HOUR_OF_DAY) - calendarToDate.get(Calendar.HOUR_OF_DAY)
                + DateUtil.dayDiff(fromDate, toDate) * 24;
        return hours;
    }

    /**
     * 计算两个日期直接相差多少分钟
     */
    public static int minuteDiff(long fromDate, long toDate) {
        int minutes;
        Calendar calendarFromDate = Calendar.getInstance();
        calendarFromDate.setTimeInMillis(fromDate);
        Calendar calendarToDate = Calendar.getInstance();
        calendarToDate.setTimeInMillis(toDate);

        // Counts minute boundaries the same way: 10:00 against 09:58 gives 0 - 58 + 60 = 2.
        minutes = calendarFromDate.get(Calendar.MINUTE) - calendarToDate.get(Calendar.MINUTE)
                + DateUtil.hourDiff(fromDate, toDate) * 60;
        return minutes;
    }

    /**
     * 格式化时间
     * 输入的时间戳格式支持10位和13位时间戳
     * @param timestamp java时间戳
     * @param pattern java时间格式
     */
    public static String formatTimestamp(long timestamp, String pattern) {
        // A seconds value is scaled to milliseconds first, so both 1441884630 and 1441884630000
        // format as the same moment.
        timestamp = toMillis(timestamp);
        Date date = new Date(timestamp);
        return DateUtil.format(date, pattern);
    }


    /**
     * 将时间格式转换为指定的时间格式，失败返回空字符串
     * @param fromDateString String 字符串格式
     * @param fromFormatString 原来时间格式
     * @param toDateFormat String Date类型格式
     */
    public static String convertFormat(String fromDateString, String fromFormatString, String toDateFormat) {
        String convertedString = "";
        try {
            SimpleDateFormat fromFormatter = new SimpleDateFormat(fromFormatString);
            // The ParsePosition overload returns null instead of throwing, and it accepts trailing
            // text after a valid prefix. A null date makes format throw, which the catch turns
            // into the empty string.
            Date fromDate = fromFormatter.parse(fromDateString, new ParsePosition(0));
            SimpleDateFormat toFormatter = new SimpleDateFormat(toDateFormat);
            convertedString = toFormatter.format(fromDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertedString;
    }

    // 不超过13位的时间戳按秒处理
    private static long toMillis(long timestamp) {
        // Any value up to and including 10^12 is treated as seconds and multiplied by 1000; larger
        // values pass through as milliseconds.
        if (timestamp <= 1000000000000L) {
            timestamp = timestamp * 1000;
        }
        return timestamp;
    }

    /**
     * 根据与当前时间的差值，返回刚刚、N分钟、HH:mm、MM-dd HH:mm 或指定格式的时间
     * @param timestamp 时间戳
     * @param dateFormat 时间格式
     */
    public static String formatRelative(long timestamp, String dateFormat) {
        timestamp = toMillis(timestamp);
        Date sourceDate = new Date(timestamp);
        long currentTimestamp = System.currentTimeMillis();

        // dayDiff is positive when the timestamp falls on an earlier calendar day than now.
        int dayDiff = DateUtil.dayDiff(currentTimestamp, timestamp);
        if (dayDiff == 0) {// 同一天的
            // An earlier hour today shows HH:mm. A later hour today falls through the empty branch
            // to dateFormat.
            int hourDiff = DateUtil.hourDiff(currentTimestamp, timestamp);
            if (hourDiff > 0) {
                return DateUtil.format(sourceDate, "HH:mm");
            } else if (hourDiff < 0) {

            } else { // hourDiff == 0
                // Within the same hour, any difference of 4 minutes or less, including negative
                // ones for future minutes, reads "刚刚". With now 10:07 and a timestamp of 10:01,
                // the difference is 6 and the result is "6分钟". Differences above 10 show HH:mm.
                int minuteDiff = DateUtil.minuteDiff(currentTimestamp, timestamp);
                if (minuteDiff <= 4) {
                    return "刚刚";
                } else if (minuteDiff > 4 && minuteDiff <= 10) {
                    return minuteDiff + "分钟";
                }
                return DateUtil.format(sourceDate, "HH:mm");
            }
        } else if (dayDiff > 0) {
            // Any earlier day, however far back, gives MM-dd HH:mm. A future day falls through to
            // dateFormat.
            return DateUtil.format(sourceDate, "MM-dd HH:mm");
        }
        return DateUtil.format(sourceDate, dateFormat);
    }

    /**
     * 格式化JSON 日期
     * @param jsonDateTime 例如 /Date(毫秒)/
     */
    public static String formatJsonDate(String jsonDateTime) {
        // The literal text "null" gives an empty string, but a real null throws here.
        if (jsonDateTime.equals("null")) {
            return "";
        }
        String returnValue = jsonDateTime;
        if (jsonDateTime.contains("/Date")) {
            // The text between the first "(" and the first ")" must parse as a plain long, or
            // NumberFormatException escapes. "/Date(1441884630000)/" is formatted as MM-dd, and
            // input without "/Date" is returned unchanged.
            jsonDateTime = jsonDateTime.substring(
                    jsonDateTime.indexOf("(") + 1, jsonDateTime.indexOf(")"));
            SimpleDateFormat sdfResult = new SimpleDateFormat("MM-dd");
            Date createDate = new Date(Long.parseLong(jsonDateTime));
            returnValue = sdfResult.format(createDate);
        }
        return returnValue;
    }
}
