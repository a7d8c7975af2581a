package com.quarebex.platform.tools.date;

import java.util.Date;

/**
 * 时间格式化工具
 */
public class TimeUtils {

	/**
	 * 按指定格式格式化日期，date 为 null 时返回 null
	 */
	public static String getFormatDate(Date date, String pattern) {
		return DateUtil.getDate(date, pattern);
	}
}
