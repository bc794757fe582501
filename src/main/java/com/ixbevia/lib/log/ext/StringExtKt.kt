/*
 * Parses a date string into epoch milliseconds with the given SimpleDateFormat pattern, and
 * returns 0 on any failure.
 */
@file:JvmName("StringExtKt")

package com.ixbevia.lib.log.ext

import java.text.SimpleDateFormat

/**
 * 将时间转换为时间戳
 */
fun String.toTimeStamp(format: String): Long {
    var ts: Long = 0
    try {
        val simpleDateFormat = SimpleDateFormat(format)
        val date = simpleDateFormat.parse(this)
        ts = date.time
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ts
}
