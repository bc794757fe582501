package com.ixbevia.coslove.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats durations and dates for display and for the day and week keys kept in preferences.
 */
public class TimeFormatUtil {

    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * The day and the hour are joined by a colon, not a space, so stored texts must be parsed with
     * this exact pattern.
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd:HH:mm";

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on, e.g. 65 gives "01:05".
     */
    public static String getTime2(long seconds) {
        // Negative input shows as "00:00".
        if (seconds < 0) {
            seconds = 0;
        }
        // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, which is "01:02:05".
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    /**
     * Seconds as a voice length, e.g. 65 gives 65".
     */
    public static String getTime4(int seconds) {
        return Math.max(seconds, 0) + "\"";
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String curDateFormatStr() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(new Date());
    }

    /**
     * This week as "yyyy-ww" (week-based year and week of year), the same for every day of a week.
     */
    public static String curWeekFormatStr() {
        Calendar calendar = Calendar.getInstance();
        // This is set before the week is read, so a Sunday counts in the week that began on the
        // Monday before it.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // getWeekYear is used rather than YEAR, so late December days that fall in week 1 get the
        // next year. The week is not zero-padded, so week 5 gives "-5".
        return calendar.getWeekYear() + "-" + calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * The start of a "yyyy-MM-dd" day in milliseconds, or 0 when it cannot be read.
     */
    public static long dateForm2Timestamp(String date) {
        return parse(date, DATE_FORMAT);
    }

    /**
     * A "yyyy-MM-dd:HH:mm" time in milliseconds, or 0 when it cannot be read.
     */
    public static long dateFormTimestamp(String dateTime) {
        return parse(dateTime, DATE_TIME_FORMAT);
    }

    private static long parse(String text, String pattern) {
        if (text == null || text.isEmpty()) {
            return 0L;
        }
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // The text is read in the default time zone, and text after a matching start is
            // ignored.
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
            return date == null ? 0L : date.getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
