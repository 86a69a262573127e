/*
 * Date helpers for report ranges. One formats a date and returns null if formatting throws. The
 * rest return calendars relative to now for yesterday, the start and end of this and last week,
 * and the start and end of this and last month; each keeps the current time of day.
 */
package com.cp99.tz01.lottery.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * The pattern is parsed outside the try, so a bad pattern still throws. A failure while
     * formatting, such as a null date, returns null.
     */
    public static String formatDate(Date date, String partern) {
        SimpleDateFormat sdf = new SimpleDateFormat(partern);
        String format = null;
        try {
            format = sdf.format(date);
        } catch (Throwable throwable) {
        }
        return format;
    }

    /**
     * 上一日
     *
     */
    public static Calendar yesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);//天数-1
        return calendar;
    }

    /**
     * Moves to Monday of this week. Sunday counts as day 8 so it goes back six days; Wednesday (4)
     * adds 2 - 4 = -2 days.
     */
    public static Calendar thisWeekStart() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        int day = cal.get(Calendar.DAY_OF_WEEK);

        if (day == Calendar.SUNDAY) {
            day += 7;
        }
        cal.add(Calendar.DAY_OF_MONTH, Calendar.MONDAY - day);
        return cal;
    }

    public static Calendar lastWeekStart() {
        Calendar cal = thisWeekStart();
        cal.add(Calendar.DAY_OF_MONTH, -7);//天数-7

        return cal;
    }

    /**
     * The day before this week's Monday, i.e. the previous Sunday.
     */
    public static Calendar lastWeekEnd() {
        Calendar cal = thisWeekStart();
        cal.add(Calendar.DAY_OF_MONTH, -1);//天数-1

        return cal;
    }

    /**
     * 本月 1号
     *
     */
    public static Calendar monthStart() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal;
    }

    public static Calendar lastMonthStart() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);//月份 -1
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal;
    }

    /**
     * Going to the 1st and stepping back one day lands on the previous month's last day, whatever
     * its length.
     */
    public static Calendar lastMonthEnd() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return cal;
    }

}
