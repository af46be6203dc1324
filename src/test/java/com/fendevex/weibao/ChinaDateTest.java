/*
 * Checks ChinaDate on fixed calendar days: of() returns an array whose first element is the lunar
 * day name, and in the first case the other two elements are the month and day of the input.
 * getWeekOfDate() gives the weekday name.
 */
package com.fendevex.weibao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.fendevex.weibao.utils.ChinaDate;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dates of the nextDay card: weekday and lunar date on known days. */
@RunWith(RobolectricTestRunner.class)
public class ChinaDateTest {

	@Test
	public void lunarDatesOfKnownDays() {
		assertArrayEquals(new String[] { "正月初一", "2月", "10" }, ChinaDate.of(day(2024, 2, 10)));
		assertEquals("腊月三十", ChinaDate.of(day(2024, 2, 9))[0]);
		assertEquals("正月十一", ChinaDate.of(day(2024, 2, 20))[0]);
		assertEquals("正月二十", ChinaDate.of(day(2024, 2, 29))[0]);
		assertEquals("腊月廿九", ChinaDate.of(day(2025, 1, 28))[0]);
		assertEquals("闰二月初一", ChinaDate.of(day(2023, 3, 22))[0]);
		assertEquals("二月初一", ChinaDate.of(day(2023, 2, 20))[0]);
		assertEquals("冬月初十", ChinaDate.of(day(2024, 12, 10))[0]);
	}

	@Test
	public void weekdays() {
		assertEquals("星期六", ChinaDate.getWeekOfDate(day(2024, 2, 10)));
		assertEquals("星期日", ChinaDate.getWeekOfDate(day(2024, 2, 11)));
	}

	/**
	 * Months are one-based here and shifted to Calendar's zero-based month, so month 2 becomes
	 * index 1. Noon keeps the instant well away from either midnight.
	 */
	private static Date day(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month - 1, day, 12, 0, 0);
		return calendar.getTime();
	}
}
