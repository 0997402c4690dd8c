/*
 * Turns a server timestamp into relative text: just now, then minutes, hours, days, and the plain
 * date from 30 days on.
 */
package com.pellerex.ai.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 相对时间显示：刚刚、N分钟前、N小时前、N天前，30天以上显示日期
 */
public class TimeFormatUtils {

    /**
     * time as the server sends it ("yyyy-MM-dd HH:mm:ss"); text that does not parse is returned
     * as it is.
     */
    public static String formatRelativeTime(String time) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        // Elapsed whole seconds. For 90 minutes ago this is 5400, which gives 5400 / 3600 = 1
        // hour. A time in the future is negative and lands in the first branch.
        long seconds = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 60 * 60) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 24 * 60 * 60) {
            return seconds / 3600 + "小时前";
        }
        int days = DateUtils.getDaysBetween(date, new Date());
        if (days < 30) {
            return days + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
