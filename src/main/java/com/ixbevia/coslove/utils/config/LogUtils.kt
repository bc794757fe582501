/*
 * Wraps android.util.Log with level methods that take an optional tag. All of them pass through
 * printLong, which drops output unless the build or the app is in debug mode, splits long text
 * into chunks, and lets printLog map the numeric level to the matching Log call. json is a
 * separate entry that pretty-prints a JSON string through Log.i directly, without that gate or the
 * chunking.
 */
package com.ixbevia.coslove.utils.config

import android.util.Log

import com.ixbevia.coslove.BuildConfig
import com.ixbevia.lib.common.utils.AppUtils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

object LogUtils {

    const val TAG: String = "LogUtils"

    private const val VERBOSE = Log.VERBOSE

    private const val DEBUG = Log.DEBUG

    private const val INFO = Log.INFO

    private const val WARN = Log.WARN

    private const val ERROR = Log.ERROR

    /**
     * The chunk size printLong uses so that each piece stays within logcat's per-entry length
     * limit.
     */
    private const val MAX_LENGTH = 3072

    private const val ASSERT = Log.ASSERT

    var LOGLEVEL = VERBOSE

    fun init() {
        LOGLEVEL = VERBOSE
    }

    /**
     * Every level method appends generateTag()'s result to the message before printing.
     */
    fun v(TAG: String, s: String) {
        printLong(VERBOSE, TAG, s + generateTag())
    }

    fun d(TAG: String, s: String) {
        printLong(DEBUG, TAG, s + generateTag())
    }

    @JvmStatic
    fun i(TAG: String, s: String) {
        printLong(INFO, TAG, s + generateTag())
    }

    fun w(TAG: String, s: String) {
        printLong(ERROR, TAG, s + generateTag())
    }

    fun e(TAG: String, s: String) {
        printLong(ERROR, TAG, s + generateTag())
    }

    fun v(s: String) {
        printLong(VERBOSE, TAG, s + generateTag())
    }

    fun d(s: String) {
        printLong(DEBUG, TAG, s + generateTag())
    }

    @JvmStatic
    fun i(s: String) {
        printLong(INFO, TAG, s + generateTag())
    }

    fun w(s: String) {
        printLong(ERROR, TAG, s + generateTag())
    }

    @JvmStatic
    fun e(s: String) {
        printLong(ERROR, TAG, s + generateTag())
    }

    private fun printLong(level: Int, tag: String, obj: Any?) {
        // All logging goes through this check, so release builds print nothing unless
        // AppUtils.isDebug() is true.
        if (isShowLog().not()) return
        val origin: String = obj?.toString() ?: "null"
        val strLen = origin.length
        //分段打印出来
        if (strLen < MAX_LENGTH) {
            printLog(level, tag, origin)
        } else {
            val builder = StringBuilder(origin)
            var start = 0
            var end = MAX_LENGTH
            do {
                val msg = builder.substring(start, end)
                printLog(level, tag, msg)
                start = end
                end += MAX_LENGTH
            } while (end < strLen)
            val msg = builder.substring(start, strLen)
            printLog(level, tag, msg)
        }
    }

    private fun printLog(level: Int, tag: String, msg: String) {
        // ASSERT shares Log.e with ERROR, and any level not listed here is printed as a warning
        // with a prefix instead of being lost.
        when (level) {
            VERBOSE -> {
                Log.v(tag, msg)
            }
            DEBUG -> {
                Log.d(tag, msg)
            }
            INFO -> {
                Log.i(tag, msg)
            }
            WARN -> {
                Log.w(tag, msg)
            }
            ERROR, ASSERT -> {
                Log.e(tag, msg)
            }
            else -> {
                Log.w(tag, "LogTips:没有预设的输出等级$msg")
            }
        }
    }

    fun generateTag(): String {
        return ""
    }

    private fun isShowLog(): Boolean {
        return BuildConfig.DEBUG || AppUtils.isDebug()
    }


    @JvmStatic
    @JvmOverloads
    @Throws(JSONException::class)
    fun json(json: String?, tag: String, msg: String = "") {
        // A null argument turns into the text "null", which is not blank, so it goes on to the
        // parser.
        var message: String = json.toString()
        if (message.isBlank()) {
            Log.i(tag, "$msg\n$message")
            return
        }
        val tokener = JSONTokener(message)
        // If nextValue() throws, this placeholder is logged in place of the input.
        var pojo: Any = "Parse json error"
        try {
            pojo = tokener.nextValue()
        } catch (e: Exception) {
        }
        // Objects and arrays are indented by two spaces per level, and other parsed values such as
        // strings or numbers are printed as they are.
        message = when (pojo) {
            is JSONObject -> pojo.toString(2)
            is JSONArray -> pojo.toString(2)
            else -> pojo.toString()
        }
        Log.i(tag, "$msg\n$message")
    }
}
