package com.pellerex.ai.util;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期计算
 */
public class DateUtils {

    /**
     * Calendar days from start to end (local time): the same day gives 0, yesterday to today 1,
     * and an end before the start a negative count.
     */
    public static int getDaysBetween(Date start, Date end) {
        // rounded, since a day with a daylight-saving change is 23 or 25 hours long
        return Math.round((startOfDay(end) - startOfDay(start)) / (24f * 60 * 60 * 1000));
    }

    private static long startOfDay(Date date) {
        // Uses the default time zone, so days split at the device's local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // HOUR_OF_DAY rather than HOUR, which would keep the AM/PM half and give 12:00 for
        // afternoon times.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
