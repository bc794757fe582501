package com.ixbevia.coslove.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * A millisecond time as "yyyy-MM-dd HH:mm:ss.SSS".
     */
    public static String getTimeStringSSS(long timeMillis) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
        // uses the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * Whether more than {@code duration} milliseconds have passed since {@code startTimeMillis}.
     */
    public static boolean isOverTime(long duration, long startTimeMillis) {
        // Strictly greater: exactly duration elapsed is not yet over. It uses the wall clock, so
        // clock changes shift the result.
        return System.currentTimeMillis() - startTimeMillis > duration;
    }
}
