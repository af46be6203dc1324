package com.fendevex.weibao.utils;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.Date;

/**
 * Weekday and lunar (农历) dates, computed with the platform's Chinese calendar.
 */
public class ChinaDate {
	private static final String[] WEEK = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
	private static final String[] MONTH = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };
	private static final String[] NUMBER = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };
	private static final String[] TENS = { "初", "十", "廿" };

	public static String getWeekOfDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * Today's {lunar date, month, day}, as CardFactory.times reads them.
	 */
	public static String[] today() {
		return of(new Date());
	}

	/**
	 * The lunar date of date, such as "闰二月初一" or "腊月廿三", then its month ("12月") and day ("5").
	 */
	public static String[] of(Date date) {
		ChineseCalendar lunar = new ChineseCalendar(date);
		int month = lunar.get(ChineseCalendar.MONTH);
		int day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
		String leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
		String dayName = day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十"
				: TENS[day / 10] + NUMBER[(day - 1) % 10];
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return new String[] { leap + MONTH[month] + "月" + dayName,
				(calendar.get(Calendar.MONTH) + 1) + "月",
				String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) };
	}
}
