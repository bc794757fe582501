package com.ixbevia.coslove.utils

import android.util.Log
import com.ixbevia.coslove.BuildConfig
import com.ixbevia.lib.common.utils.AppUtils
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * App log entry. Messages go to Logcat in debug builds (or when AppUtils reports debug), and every
 * message is handed to the registered hooks, which write it to the log files.
 */
object KLog {

    private const val DEFAULT_TAG = "KLog"

    /**
     * Logcat cuts entries at about 4k characters, so longer text is printed in pieces of this
     * length.
     */
    private const val MAX_LENGTH = 3072

    enum class Type {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR
    }

    /**
     * Receives every message, whether or not it is printed to Logcat.
     */
    interface LogHook {
        fun hook(type: Type, tag: String, message: String)
    }

    private val hooks = CopyOnWriteArrayList<LogHook>()

    @JvmStatic
    fun addHook(hook: LogHook) {
        hooks.addIfAbsent(hook)
    }

    @JvmStatic
    fun v(tag: String?, msg: Any?) = log(Type.VERBOSE, tag, msg)

    @JvmStatic
    fun d(tag: String?, msg: Any?) = log(Type.DEBUG, tag, msg)

    @JvmStatic
    fun i(tag: String?, msg: Any?) = log(Type.INFO, tag, msg)

    @JvmStatic
    fun w(tag: String?, msg: Any?) = log(Type.WARN, tag, msg)

    @JvmStatic
    fun e(tag: String?, msg: Any?) = log(Type.ERROR, tag, msg)

    @JvmStatic
    fun v(msg: Any?) = log(Type.VERBOSE, DEFAULT_TAG, msg)

    @JvmStatic
    fun d(msg: Any?) = log(Type.DEBUG, DEFAULT_TAG, msg)

    @JvmStatic
    fun i(msg: Any?) = log(Type.INFO, DEFAULT_TAG, msg)

    @JvmStatic
    fun w(msg: Any?) = log(Type.WARN, DEFAULT_TAG, msg)

    @JvmStatic
    fun e(msg: Any?) = log(Type.ERROR, DEFAULT_TAG, msg)

    /**
     * Logs json pretty-printed with a two-space indent, under the title line msg. Text that does not
     * parse as a JSON object or array is logged as it is.
     */
    @JvmStatic
    @JvmOverloads
    fun json(json: String?, tag: String?, msg: String = "") {
        val source = json.toString()
        val formatted = try {
            when (val value = JSONTokener(source).nextValue()) {
                is JSONObject -> value.toString(2)
                is JSONArray -> value.toString(2)
                else -> source
            }
        } catch (e: Exception) {
            source
        }
        log(Type.INFO, tag, "$msg\n$formatted")
    }

    private fun log(type: Type, tag: String?, msg: Any?) {
        val realTag = if (tag.isNullOrEmpty()) DEFAULT_TAG else tag
        val message = msg?.toString() ?: "null"
        if (isShowLog()) {
            printLong(type, realTag, message)
        }
        for (hook in hooks) {
            try {
                hook.hook(type, realTag, message)
            } catch (e: Throwable) {
                Log.e(DEFAULT_TAG, "log hook failed", e)
            }
        }
    }

    private fun printLong(type: Type, tag: String, message: String) {
        if (message.length <= MAX_LENGTH) {
            print(type, tag, message)
            return
        }
        var start = 0
        while (start < message.length) {
            val end = minOf(start + MAX_LENGTH, message.length)
            print(type, tag, message.substring(start, end))
            start = end
        }
    }

    private fun print(type: Type, tag: String, message: String) {
        when (type) {
            Type.VERBOSE -> Log.v(tag, message)
            Type.DEBUG -> Log.d(tag, message)
            Type.INFO -> Log.i(tag, message)
            Type.WARN -> Log.w(tag, message)
            Type.ERROR -> Log.e(tag, message)
        }
    }

    private fun isShowLog(): Boolean {
        return BuildConfig.DEBUG || AppUtils.isDebug()
    }
}
