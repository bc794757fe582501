/*
 * Time helpers. They give elapsed seconds since a millisecond timestamp, zero-padding, mm:ss text
 * for millisecond durations, and checks of whether the current clock falls inside an hour window
 * of today.
 */
package com.ixbevia.coslove.utils.kt

import com.ixbevia.coslove.utils.TimeFormatUtil
import com.ixbevia.coslove.utils.config.LogUtils
import kotlin.math.roundToInt

/**
 * 当前页面已经停留的时长（单位：s）
 */
val Long.pageOverTime: Int get() = ((System.currentTimeMillis() - this) / 1000).toInt()

/**
 * Pads only one-character values, so 7 becomes "07" and 12 stays "12".
 */
fun Long.timeFormat(): String {
    var time = this.toString()
    if(time.length == 1)
        time = "0" + time; return time;
}

fun Int.formatTime(): String {
    val minute = this/60000                  //分钟
    val seconds = this%60000
    // The remainder is rounded to whole seconds. For example, 125400 ms gives minute 2 and 5.4 s,
    // which rounds to 5, so the text is "02:05".
    val second = (seconds.toFloat()/1000).roundToInt()
    var time = ""
    if (minute < 10) {
        time += "0"
    }
    time += "$minute:"
    if (second < 10) {
        time += "0"
    }
    time += second
    return time
}

fun Long.formatTime(): String {
    val minute = this/60000                  //分钟
    val seconds = this%60000
    val second = (seconds.toFloat()/1000).roundToInt().toLong()                //秒
    var time = ""
    if (minute < 10) {
        time += "0"
    }
    time += "$minute:"
    if (second < 10) {
        time += "0"
    }
    time += second
    return time
}

fun Long.inCurDayHourPeriod(startHour: Int, endHour: Int): Boolean {
    // Hours are zero-padded. Start gets ":00" and end gets ":59", so hours 9 and 18 give "…:09:00"
    // and "…:18:59". The parsing is left to TimeFormatUtil.
    val startTimeStr = "${TimeFormatUtil.curDateFormatStr()}:${"%02d".format(startHour)}:00"
    val endTimeStr = "${TimeFormatUtil.curDateFormatStr()}:${"%02d".format(endHour)}:59"
    //获取这两个时间戳
    val startTime = TimeFormatUtil.dateFormTimestamp(startTimeStr)
    val endTime = TimeFormatUtil.dateFormTimestamp(endTimeStr)
    // 正式判断
    val curTime = System.currentTimeMillis()
    // The range is inclusive at both ends. The receiver is never read; only
    // System.currentTimeMillis() is compared.
    return curTime in startTime..endTime
}

fun Long.inCurDayHourPeriod(startHour: String, endHour: String): Boolean {
    // The strings are appended as given, so callers must pass the HH:mm form shown in the log
    // lines.
    val startTimeStr = "${TimeFormatUtil.curDateFormatStr()}:$startHour"
    val endTimeStr = "${TimeFormatUtil.curDateFormatStr()}:$endHour"
    LogUtils.i("拼接后期望格式（yyyy-MM-dd:HH:mm）==>$startTimeStr")
    LogUtils.i("拼接后期望格式（yyyy-MM-dd:HH:mm）==>$endTimeStr")
    //获取这两个时间戳
    val startTime = TimeFormatUtil.dateFormTimestamp(startTimeStr)
    val endTime = TimeFormatUtil.dateFormTimestamp(endTimeStr)
    // 正式判断
    val curTime = System.currentTimeMillis()
    return curTime in startTime..endTime
}
