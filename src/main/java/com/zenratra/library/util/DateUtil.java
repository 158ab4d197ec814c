/*
 * Calendar and SimpleDateFormat helpers that work in the default time zone. They normalize a time
 * to midnight, extract week, month, hour and minute fields, subtract those fields between two
 * times and format times with patterns.
 */
package com.zenratra.library.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.zenratra.library.DljApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class DateUtil {
	
	public static final TimeZone timeZone = TimeZone.getTimeZone("GMT+8:00"); 
	private static final Context context = DljApplication.getInstance();
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	@SuppressWarnings("deprecation")
	public static String formatDateTime(long time) {
		SimpleDateFormat format = new SimpleDateFormat("yyy/MM/dd HH:mm:ss");
		return format.format(time);
	}
	
	/**
	 * Keeps the date and zeroes the time of day; for example, 15:30:12.250 becomes 00:00:00.000 on
	 * the same day.
	 */
	public static long startOfDay(long time){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		calendar.set(Calendar.HOUR_OF_DAY, 0);         
		calendar.set(Calendar.MINUTE, 0);              
		calendar.set(Calendar.SECOND, 0);              
		calendar.set(Calendar.MILLISECOND, 0);          
		return calendar.getTimeInMillis();             
	}
	
	public static int weekOfYear(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return calendar.get(Calendar.WEEK_OF_YEAR);
	}
	
	public static int month(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return calendar.get(Calendar.MONTH);
	}
	
	@SuppressWarnings("deprecation")
	public static int  daysBetween(long time1, long time2){
		// Divides the gap between the two midnights by 86,400,000 ms; 23:00 one day and 01:00 the
		// next give 1, although they are only 2 hours apart.
		return (int) ((startOfDay(time2) - startOfDay(time1)) / (24 * 3600
				* 1000));
	}
	
	@SuppressWarnings("deprecation")
	public static int weeksBetween (long time1, long time2){
	    // Subtracts week-of-year fields, time1 minus time2, which is the opposite order from
	    // daysBetween. The year is ignored, so week 2 minus week 52 gives -50.
	    return weekOfYear(time1) - weekOfYear(time2);
	}
	
	@SuppressWarnings("deprecation")
	public static int monthsBetween (long time1, long time2){
		// MONTH is zero-based and the year is ignored; January minus December gives 0 - 11 = -11.
		return month(time1) - month(time2);
	}
	
	/**
	 * Day difference, time1 minus time2, counted between the two midnights; 0 on the same day.
	 */
	public static int compareDay(long time1, long time2){
		return daysBetween(time2, time1);
	}

	/**
	 * Subtracts the HOUR_OF_DAY fields, time1 minus time2. The date is ignored.
	 */
	public static int compareHour(long time1, long time2){
		return field(time1, Calendar.HOUR_OF_DAY) - field(time2, Calendar.HOUR_OF_DAY);
	}

	/**
	 * Subtracts the MINUTE fields, time1 minus time2. Hour and date are ignored.
	 */
	public static int compareMinute(long time1, long time2){
		return field(time1, Calendar.MINUTE) - field(time2, Calendar.MINUTE);
	}

	private static int field(long time, int field) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return calendar.get(field);
	}
	
	/**
	 * 格式化时间
	 * 格式：时:分
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatTime(long time){
		return format("HH:mm", time);
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String format(String pattern, long time){
		// A new formatter is built on every call, so no SimpleDateFormat instance is shared
		// between threads here.
		return new SimpleDateFormat(pattern).format(time);
	}

}
