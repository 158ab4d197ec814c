/*
 * Static helpers that parse, format and compare dates with SimpleDateFormat, creating a new
 * formatter on every call. Most of them catch the exception, print its stack trace and return a
 * fallback such as 0, null, "" or -2. The difference helpers build on each other: minutesBetween
 * calls hoursBetween, which calls daysBetween, and formatRelative chooses a display style from
 * their results. Timestamps at or below 10^12 are treated as seconds and multiplied by 1000. Most
 * helpers use the default time zone, while getLastWorkday and isAfterToday fix GMT+8.
 */
package com.obmelix.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtils {
	/**
	 * 把时间字符串转成毫秒数
	 * @param dateStr,需要转毫秒的时间
	 * @param formatMask,需要转毫秒的时间的格式yyyy-MM-dd HH:mm:ss
	 * @return 毫秒数，出错时为0
	 */
	public static long parseToMillis(String dateStr, String formatMask){
		// Stays 0 when parsing fails, so a failed parse and the epoch both return 0.
		long millSec=0;
		SimpleDateFormat sdf = new SimpleDateFormat(formatMask);
		try {
			Date startDate = sdf.parse(dateStr);
			millSec=startDate.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return millSec;
	}
	
	/**
	 * 添加日期
	 * @param dateStr,日期字符串
	 * @param formatMask,日期字符串的格式
	 * @param type,添加的日期字段类型
	 * @param addCount,添加几个
	 * @return 按formatMask格式化后的结果
	 */
	public static String addToDate(String dateStr, String formatMask, int type, int addCount){
		String dateString = null;
		
		// Calendar.add carries into higher fields and clamps the day, so adding one month to the
		// 31st lands on the last day of a shorter month. Only ParseException is caught, and on a
		// parse failure null is returned.
		Calendar calendar = new GregorianCalendar();
		try {  
		    SimpleDateFormat fmt = new SimpleDateFormat(formatMask);  
		    Date date = fmt.parse(dateStr);  
		    
		    calendar.setTime(date);  
		    calendar.add(type, addCount);  
		    dateString = fmt.format(calendar.getTime());  
		} catch (ParseException e) {  
		    e.printStackTrace();  
		}  
		
		return dateString;
	}
	
	/**
	 * 格式化日期
	 * @param date,日期
	 * @param formatMask,日期格式
	 * @return
	 */
	public static String formatDate(Date date, String formatMask){
		// Any exception thrown while formatting, such as for a null date, leaves the result null.
		SimpleDateFormat sdf = new SimpleDateFormat(formatMask);
		
		String dateStr = null;
		try {
			dateStr = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		return dateStr;
	}
	
	/**
	 * 转换日期格式
	 * @param oldDateStr,"yyyyMMdd"格式的日期
	 * @param newFormat
	 * @return
	 */
	public static String convertDateFormat(String oldDateStr, String newFormat){
		String dateStr = null;
		try {
			Calendar calendar = new GregorianCalendar();
			// The input must match yyyyMMdd, so eight digits are parsed and then written back out
			// in newFormat. Any failure returns null.
			SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");  
		    Date date = fmt.parse(oldDateStr);  
		    
		    calendar.setTime(date);  
		    fmt = new SimpleDateFormat(newFormat);
		    
		    dateStr = fmt.format(calendar.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return dateStr;
	}
	
	/**
	 * 把毫秒数格式化
	 * @param millis,毫秒数
	 * @param formatMask,日期格式
	 * @return
	 */
	public static String formatMillis(long millis, String formatMask){
		String dateStr = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(formatMask);
			// DateFormat.format(Object) accepts the boxed Long as milliseconds since the epoch.
			dateStr = sdf.format(millis);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return dateStr;
	}
	
	/**
	 * 把毫秒数格式化为"yyyy-MM-dd HH:mm:ss"
	 */
	public static String format(long millis){
		return formatMillis(millis, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 格式化当前时间
	 * @param formatMask
	 * @return
	 */
	public static String formatNow(String formatMask){
		String dateStr = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(formatMask);
			
			Calendar calendar = new GregorianCalendar();
			
			dateStr = sdf.format(calendar.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return dateStr;
	}
	
	/**
	 * 获取两个毫秒数相差的天数
	 * @param millisStart 开始时间毫秒数
	 * @param millisEnd 结束时间毫秒数
	 * @return 相差的天数
	 */
	public static int daysBetween(long millisStart, long millisEnd) {
        // Counts calendar days from start minus end in the default zone, not 24-hour blocks, so
        // 23:00 and 01:00 the next day give -1. Across year boundaries the lengths of the years in
        // between are added: end on day 365 of a 365-day year and start on day 1 give 365 + 1 - 365 =
        // 1.
        Calendar cStart = Calendar.getInstance();
        cStart.setTimeInMillis(millisStart);
        Calendar cEnd = Calendar.getInstance();
        cEnd.setTimeInMillis(millisEnd);

        int y_s = cStart.get(Calendar.YEAR);
        int y_e = cEnd.get(Calendar.YEAR);
        int d_s = cStart.get(Calendar.DAY_OF_YEAR);
        int d_e = cEnd.get(Calendar.DAY_OF_YEAR);

        // When the start year is later, the lengths of the years from the end year up to the year
        // before the start are added. Example: end on day 360 of a 365-day year and start on day 5
        // of the next year give 5 - 360 + 365 = 10.
        if (y_s - y_e > 0) {
            // 开始时间大于结束时间
            int days = d_s - d_e;
            Calendar c = (Calendar) cEnd.clone();
            for (int y = y_e; y < y_s; y++) {
                c.set(Calendar.YEAR, y);
                // Pinning each year to its first day lets getActualMaximum read that year's own
                // length, 365 or 366.
                c.set(Calendar.DAY_OF_YEAR, 1);
                days += c.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            return days;
        } else if (y_s - y_e < 0) {
            // This mirrors the branch above for a start that comes earlier: the year lengths are
            // subtracted, so start on day 360 and end on day 5 of the next 365-day year give 360 -
            // 5 - 365 = -10.
            int days = d_s - d_e;
            Calendar c = (Calendar) cStart.clone();
            for (int y = y_s; y < y_e; y++) {
                c.set(Calendar.YEAR, y);
                c.set(Calendar.DAY_OF_YEAR, 1);
                days -= c.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            return days;
        } else {
            return d_s - d_e;
        }
    }
	
	/**
	 * 获取两个毫秒数相差的小时
	 * @param millisStart 开始时间毫秒数
	 * @param millisEnd 结束时间毫秒数
	 * @return 相差的小时
	 */
	public static int hoursBetween(long millisStart, long millisEnd) {
        Calendar cStart = Calendar.getInstance();
        cStart.setTimeInMillis(millisStart);
        Calendar cEnd = Calendar.getInstance();
        cEnd.setTimeInMillis(millisEnd);

        // Combines the hour-of-day difference with 24 hours for each calendar day. Example: start
        // at 10:00 one day after an end at 22:00 gives (10 - 22) + 1 * 24 = 12.
        int h_s = cStart.get(Calendar.HOUR_OF_DAY);
        int h_e = cEnd.get(Calendar.HOUR_OF_DAY);
        int day = daysBetween(millisStart, millisEnd);
        return (h_s - h_e) + day * 24;
    }
	
	/**
	 * 获取两个毫秒数相差的分钟
	 * @param millisStart 开始时间毫秒数
	 * @param millisEnd 结束时间毫秒数
	 * @return 相差的分钟
	 */
	public static int minutesBetween(long millisStart, long millisEnd) {
        Calendar cStart = Calendar.getInstance();
        cStart.setTimeInMillis(millisStart);
        Calendar cEnd = Calendar.getInstance();
        cEnd.setTimeInMillis(millisEnd);

        // Combines the minute-of-hour difference with 60 for each hour. Example: start 10:02, end
        // 9:58 gives hours 1 and then (2 - 58) + 60 = 4.
        int m_s = cStart.get(Calendar.MINUTE);
        int m_e = cEnd.get(Calendar.MINUTE);
        int hour = hoursBetween(millisStart, millisEnd);
        return (m_s - m_e) + hour * 60;
    }
	
	 /**
     * 格式化时间戳
     * @param timestamp
     * @param formatMask
     * @return
     */
    public static String formatTimestamp(long timestamp, String formatMask) {
    	long millis = timestamp;
    	// Values up to 10^12 are treated as seconds, so 1,500,000,000 becomes 1,500,000,000,000
    	// ms, while larger values are used as milliseconds unchanged.
    	if (timestamp <= 1000000000000L){
    		millis = timestamp * 1000L;
    	}
		return formatDate(new Date(millis), formatMask);
    }
    
    /**
     * 重新格式化时间
     * @param strTime
     * @param fromFormatMask
     * @param toFormatMask
     * @return 
     */
    public static String reformat(String strTime, String fromFormatMask, String toFormatMask) {
    	String result = "";
    	try {  
			SimpleDateFormat fromFormat = new SimpleDateFormat(fromFormatMask);
			SimpleDateFormat toFormat = new SimpleDateFormat(toFormatMask);
			// parse with a ParsePosition returns null instead of throwing, and formatting that
			// null then throws; the catch turns this into the empty string.
			Date date = fromFormat.parse(strTime, new ParsePosition(0));
			result = toFormat.format(date);
    	} catch (Exception e) {  
    		e.printStackTrace();
    	}  
    	return result;
    }
    
    private static long toMillis(long timestamp){
    	if (timestamp <= 1000000000000L){
    		return timestamp * 1000L;
    	}else{
    		return timestamp;
    	}
    }
	
	/**
	 * 格式化时间戳
	 * 当天时间以小时为单位，显示时和分
	 * 当天以内的时间以分钟为单位，显示 几分钟和刚刚
	 * 早于今天的时间显示月日和时分，不显示年
	 * */
	public static String formatRelative(long timestamp, String formatMask) {
		// With now as the start, interval is today's day minus the timestamp's day: 0 means the
		// same day, positive means an earlier day, and negative means a later one. On the same day
		// an earlier hour shows HH:mm, while a later hour falls through to formatMask. In the same
		// hour, 4 minutes or fewer, including future minutes, give 刚刚, 5 to 10 give the count plus
		// 分钟, and more give HH:mm. Example: now 14:07 and a timestamp of 14:00 give "7分钟". Earlier
		// days show MM-dd HH:mm, and later days use formatMask.
		long millis = toMillis(timestamp);
		Date d = new Date(millis);
		long now = System.currentTimeMillis();
		int interval = daysBetween(now,millis);
		if (interval == 0){
			int hours = hoursBetween(now, millis);
			if (hours > 0){
				return formatDate(d, "HH:mm");
			}else if (hours < 0){
			}else{
				if (hours == 0){
					int mins = minutesBetween(now, millis);
					if (mins <= 4){
						return "刚刚";
					}else if (mins > 4 && mins <=10){
						return mins + "分钟";
					}else{
						return formatDate(d, "HH:mm");
					}
				}
			}
		}else if (interval > 0){
			return formatDate(d, "MM-dd HH:mm");
		}
		return formatDate(d, formatMask);
    }

	
	/**
	 * 得到最近的工作日(GMT+8)：周六减1天，周日减两天，其他日子返回当天
	 * @return yyyy-MM-dd格式的日期
	 */
	public static String getLastWorkday() {  
		    // In GMT+8 a Sunday steps back two days and a Saturday one day, both landing on
		    // Friday. Calendar.add rolls month and year as needed, so a Sunday on the 1st gives a
		    // Friday in the previous month.
		    TimeZone gmtFix = TimeZone.getTimeZone("GMT+8");  
		    Calendar cal = Calendar.getInstance();  
		    cal.setTimeZone(gmtFix);  
		    int y = cal.get(Calendar.YEAR);  
		    int m = cal.get(Calendar.MONTH) + 1;  
		    int d = cal.get(Calendar.DAY_OF_MONTH); 
		    int day = cal.get(Calendar.DAY_OF_WEEK);
		      
		    if (day == Calendar.SUNDAY) { // 周日时，减两天  
		    	cal.add(Calendar.DAY_OF_MONTH, -2);
		    } else if (day == Calendar.SATURDAY && d > 0) {// 周六时，减1天  
		        cal.add(Calendar.DAY_OF_MONTH, -1);  
		    }
		    y = cal.get(Calendar.YEAR);  
		    m = cal.get(Calendar.MONTH) + 1;  
		    d = cal.get(Calendar.DAY_OF_MONTH); 
		  
		    // Month and day are zero-padded to two digits, giving a fixed yyyy-MM-dd shape.
		    String month = m < 10 ? ("0" + String.valueOf(m)) :String.valueOf(m);
		    String day2 = d < 10 ? ("0" + String.valueOf(d)) :String.valueOf(d);
		    return (y + "-" + month + "-" + day2);  
	}

	/**
	 * The literal "null" becomes "". A string containing "/Date" has the text between its first
	 * "(" and first ")" parsed as epoch milliseconds and formatted as yyyy-MM-dd in the default
	 * zone. Any other string is returned unchanged. Nothing is caught here, so non-numeric text in
	 * the parentheses throws NumberFormatException, and a null argument throws a
	 * NullPointerException.
	 */
	public static String normalizeDate(String date) {  
        if (date.equals("null")) {  
            date = "";  
        } else if (date.contains("/Date")) {  
            String dt = date.substring(date.indexOf("(") + 1,  
                    date.indexOf(")"));  
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");  
            date = fmt.format(new Date(Long.parseLong(dt)));  
        }  
        return date;  
    }
	 
	 /**
	  * 传入的日期是否在今天之后(按GMT+8的yyyy-MM-dd比较)
	  * @param date
	  * @return  true:参数日期在今天之后; 
	  *         false:其他情况，或有错误发生
	 */
	public static boolean isAfterToday(Date date) {
		try {
			TimeZone gmtFix = TimeZone.getTimeZone("GMT+8");
			Calendar cal = Calendar.getInstance(gmtFix);
			Date curDate = cal.getTime();
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
			// Both dates are formatted in GMT+8 as zero-padded yyyy-MM-dd, so string order matches
			// date order. Only a strictly later day gives true, and the same day gives false. A
			// null date throws inside the try, so the method returns false.
			fmt.setTimeZone(gmtFix);
			String strCurDate = fmt.format(curDate);
			String strDate = fmt.format(date);
			if (strCurDate.compareTo(strDate) < 0) {
				return true;
			}
			else
				return false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 比较前后两个日期的大小(按yyyy-MM-dd字符串比较)
	 * @return int， 0：两个日期相同;负数:第一个日期在前；正数：第一个日期在后；出错时为-2
	  * */
	public static int compareDates(Date startDate, Date endDate) {

		int result;
		try {
			// Uses the default zone, unlike isAfterToday. String compareTo returns the character
			// difference at the first position that differs, so months 01 and 09 give -8 rather
			// than -1.
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
			String strStartDate = fmt.format(startDate);
			String strEndDate = fmt.format(endDate);
			result = strStartDate.compareTo(strEndDate);
		} catch (Exception e) {
			e.printStackTrace();
			result = -2;
		}

		return result;
	}
}
