/*
 * Checks three helpers against fixed inputs: whole calendar days between two dates, the
 * relative-time labels for comment timestamps of different ages, and rounding of cover ratios to
 * two places.
 */
package com.pellerex.ai.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The day buckets of the history lists, the relative times of comments and the cover ratios. */
public class DateRulesTest {
    /**
     * The text below is parsed as local wall-clock time in the JVM's default time zone.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    @Test
    public void daysCountCalendarDaysNotHours() throws Exception {
        // Forty minutes apart across midnight counts as one day, while 23 hours 20 minutes within
        // one day counts as zero.
        assertEquals(1, DateUtils.getDaysBetween(FORMAT.parse("2024-03-09 23:30:00"), FORMAT.parse("2024-03-10 00:10:00")));
        assertEquals(0, DateUtils.getDaysBetween(FORMAT.parse("2024-03-10 00:10:00"), FORMAT.parse("2024-03-10 23:30:00")));
        // A later first date gives a negative count: the 12th to the 10th is -2.
        assertEquals(-2, DateUtils.getDaysBetween(FORMAT.parse("2024-03-12 08:00:00"), FORMAT.parse("2024-03-10 08:00:00")));
    }

    @Test
    public void relativeTimeByAge() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeFormatUtils.formatRelativeTime(FORMAT.format(new Date(now - 10_000))));
        // The extra second keeps each age just past its whole minute or hour rather than exactly
        // on the boundary.
        assertEquals("5分钟前", TimeFormatUtils.formatRelativeTime(FORMAT.format(new Date(now - 5 * 60_000 - 1_000))));
        assertEquals("3小时前", TimeFormatUtils.formatRelativeTime(FORMAT.format(new Date(now - 3 * 3_600_000L - 1_000))));
        // An old timestamp falls back to its date part alone.
        assertEquals("2019-05-01", TimeFormatUtils.formatRelativeTime("2019-05-01 12:00:00"));
        // Text that doesn't match the date pattern comes back unchanged.
        assertEquals("昨天下午", TimeFormatUtils.formatRelativeTime("昨天下午"));
    }

    @Test
    public void ratioIsRoundedHalfUp() {
        // Half at the last kept place rounds up: 1920/1080 = 1.777… gives 1.78, and 3.145 gives
        // 3.15.
        assertEquals(1.78, AspectRatioUtil.divide(1920, 1080, 2), 0);
        // A zero divisor yields 0.0 rather than infinity or an exception.
        assertEquals(0.0, AspectRatioUtil.divide(1920, 0, 2), 0);
        assertEquals(3.15, AspectRatioUtil.round(3.145f, 2), 0);
    }
}
