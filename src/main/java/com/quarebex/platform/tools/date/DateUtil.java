/*
 * Static date helpers that format with fixed patterns in the JVM default time zone. Every
 * formatter goes through getDate(Date, String).
 */
package com.quarebex.platform.tools.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

	/**
	 * 当前时间，格式 yyyyMMddHHmmss
	 */
	public static String getCurrentDateTimeToStr() {
		return getDate(new Date(), "yyyyMMddHHmmss");
	}

	/**
	 * 当前时间，格式 yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurrentDateTimeToStr2() {
		return getDate(new Date(), "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 日期，格式 yyyy-MM-dd
	 */
	public static String getDate(Date date) {
		return getDate(date, "yyyy-MM-dd");
	}

	/**
	 * 按指定格式格式化日期，date 为 null 时返回 null
	 */
	public static String getDate(Date date, String pattern) {
		if (date == null) {
			return null;
		}
		// A new SimpleDateFormat is made per call because instances are not thread-safe. HH is the
		// 24-hour clock, MM the month and mm the minute.
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 日期时间，格式 yyyy-MM-dd HH:mm:ss
	 */
	public static String getDate2(Date date) {
		return getDate(date, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 当前时间
	 */
	public static Date getCurrentDateTime() {
		return new Date();
	}

	/**
	 * 取小时（0-23）
	 */
	public static int getHour(Date date) {
		// Unlike getDate, date must not be null here. The hour is taken in the default time zone.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.HOUR_OF_DAY);
	}
}
