/*
 * Turns millisecond timestamps into display strings in the device's default time zone and locale.
 * formatTime is the main entry: it builds "yy" and "yy/MM/dd" strings for now and for the
 * timestamp through makeCalendarTime, compares them, and then asks the private helpers
 * isYesterday, isInWeek and getWeek to pick a relative label. isSampleDay and secondToMMSS are
 * standalone helpers for comparing days and showing durations.
 */
package com.ixbevia.coslove.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {
    private val TAG = TimeUtils::class.java.simpleName

    /**
     * Builds a new SimpleDateFormat on every call, so no formatter state is shared between
     * callers; for example, "HH:mm" gives the hour and minute of ts.
     */
    fun makeCalendarTime(format: String, ts: Long): String {
        val cal = Calendar.getInstance()
        cal.timeZone = TimeZone.getDefault()
        cal.timeInMillis = ts
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        return sdf.format(cal.time)
    }

    /**
     * 传入日历数据，我们进行格式化
     *
     * @param ts 时间的毫秒数
     * @return 格式字符串
     */
    fun formatTime(ts: Long): String {
        // A zero timestamp means "no time" and gives an empty string instead of a 1970 date.
        if (ts == 0L) {
            return ""
        }
        val nowTime = System.currentTimeMillis()
        val todayYear = makeCalendarTime("yy", nowTime)
        val todayDate = makeCalendarTime("yy/MM/dd", nowTime)
        val tsYear = makeCalendarTime("yy", ts)
        val tsDate = makeCalendarTime("yy/MM/dd", ts)
        return when {
            // The years are compared as two-digit "yy" strings, and this branch is checked first,
            // so any timestamp from another year gets the full date before the day-based checks
            // run.
            todayYear != tsYear -> { // 隔年
                makeCalendarTime("yyyy年MM月dd日", ts)
            }
            todayDate == tsDate -> {
                makeCalendarTime("HH:mm", ts)
            }
            // Because of the branch order, the "yesterday" and "this week" labels are only reached
            // when the timestamp is not from today.
            isYesterday(ts) -> {
                "昨天" + makeCalendarTime("HH:mm", ts)
            }
            isInWeek(ts) -> {
                getWeek(ts) + makeCalendarTime("HH:mm", ts)
            }
            else -> makeCalendarTime("MM月dd日", ts)
        }
    }


    /**
     * 判断时间是否为昨天
     */
    private fun isYesterday(timeStamp: Long): Boolean {
        if (timeStamp <= 0) return false
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeStamp
        val nowCalendar = Calendar.getInstance()
        val yearTime = calendar.get(Calendar.YEAR)
        val nowYear = nowCalendar.get(Calendar.YEAR)
        val dayTime = calendar.get(Calendar.DAY_OF_YEAR)
        val nowDay = nowCalendar.get(Calendar.DAY_OF_YEAR)
        // Checks calendar year and day-of-year against now instead of subtracting 24 hours, so
        // 00:05 today and 23:55 the day before count as consecutive days.
        return (yearTime == nowYear && dayTime == nowDay - 1
                || yearTime == nowYear - 1 && nowDay == 1)
    }

    /**
     * 判断时间是否在最近七天内
     */
    private fun isInWeek(timeStamp: Long): Boolean {
        if (timeStamp <= 0) return false
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeStamp
        val nowCalendar = Calendar.getInstance()
        // The window starts exactly seven days before now, to the millisecond, so a timestamp
        // seven days and one hour old falls outside it.
        nowCalendar.add(Calendar.DATE, -7)
        val beforeWeek = nowCalendar.time
        return beforeWeek.time <= calendar.time.time
    }

    /**
     * 获取时间戳对应的星期
     *
     * @param timeStamp 时间的毫秒数
     * @return 星期字符串
     */
    private fun getWeek(timeStamp: Long): String {
        if (timeStamp <= 0) return ""
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeStamp
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); subtracting 1 gives 0–6, so 0 keeps
        // the default Sunday character and 1–6 map to Monday through Saturday.
        val week = calendar.get(Calendar.DAY_OF_WEEK) - 1
        var weekStr = "日"
        when (week) {
            1 -> {
                weekStr = "一"
            }
            2 -> {
                weekStr = "二"
            }
            3 -> {
                weekStr = "三"
            }
            4 -> {
                weekStr = "四"
            }
            5 -> {
                weekStr = "五"
            }
            6 -> {
                weekStr = "六"
            }
        }
        return "星期$weekStr"
    }

    /**
     * Returns true when both timestamps share the same year, month and day of month, read through
     * the deprecated Date getters in the default time zone.
     */
    fun isSampleDay(day1: Long, day2: Long): Boolean {
        val date1 = Date(day1)
        val date2 = Date(day2)

        return date1.year == date2.year && date1.month == date2.month && date1.date == date2.date
    }

    fun secondToMMSS(second: Int): String {
        // Only the minutes within the hour and the leftover seconds are shown, each padded to two
        // digits; for example, 3725 seconds gives "02:05" because the hour is dropped.
        val result = "${String.format("%02d", second % 3600 / 60)}:${String.format(
            "%02d",
            second % 60 / 1
        )}"
        return result
    }
}
