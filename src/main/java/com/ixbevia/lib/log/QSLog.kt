package com.ixbevia.lib.log

import android.app.Application
import android.util.Log
import com.ixbevia.lib.log.bean.LogConfig

/**
 * Facade of the log library. Before init, messages only go to Logcat; after it, QSLogManager
 * routes them to the log files (and to Logcat when the config allows it).
 */
object QSLog {

    private const val DEFAULT_TAG = "QSLog"

    /**
     * Volatile so a log call on another thread sees init at once.
     */
    @Volatile
    private var isStarted = false

    /**
     * Initialises the log library once; later calls are ignored by QSLogManager.
     */
    @JvmStatic
    fun init(application: Application, config: LogConfig) {
        // Set before QSLogManager.init, so messages logged while init runs already go to
        // QSLogManager.
        isStarted = true
        QSLogManager.init(application, config)
    }

    /**
     * Tags the logs with the member id; an empty id means no user is logged in. A non-empty id
     * also refreshes the upload tasks of that user.
     */
    @JvmStatic
    fun setupLogInfo(userId: String?) {
        // Before init the id is dropped, not remembered; it has to be set again after init.
        if (!isStarted) return
        QSLogManager.userId = userId
    }

    /**
     * Uploads the local log files now; the result comes back through callBack.
     */
    @JvmStatic
    @JvmOverloads
    fun activelyUploadLog(callBack: UploadCallBack? = null) {
        if (!isStarted) {
            // Before init the callback fails at once and nothing is uploaded.
            callBack?.onFailed("QSLog is not init")
            return
        }
        QSLogManager.activelyUploadLog(callBack)
    }

    @JvmStatic
    fun v(tag: String?, msg: String?) {
        // In both paths a null tag becomes "QSLog" and a null message becomes "".
        if (isStarted) QSLogManager.v(tag ?: DEFAULT_TAG, msg ?: "") else Log.v(tag ?: DEFAULT_TAG, msg ?: "")
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        if (isStarted) QSLogManager.d(tag ?: DEFAULT_TAG, msg ?: "") else Log.d(tag ?: DEFAULT_TAG, msg ?: "")
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        if (isStarted) QSLogManager.i(tag ?: DEFAULT_TAG, msg ?: "") else Log.i(tag ?: DEFAULT_TAG, msg ?: "")
    }

    @JvmStatic
    fun w(tag: String?, msg: String?) {
        if (isStarted) QSLogManager.w(tag ?: DEFAULT_TAG, msg ?: "") else Log.w(tag ?: DEFAULT_TAG, msg ?: "")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        if (isStarted) QSLogManager.e(tag ?: DEFAULT_TAG, msg ?: "") else Log.e(tag ?: DEFAULT_TAG, msg ?: "")
    }

    /**
     * These shorthands log under the "QSLog" tag.
     */
    @JvmStatic
    fun v(msg: String?) = v(DEFAULT_TAG, msg)

    @JvmStatic
    fun d(msg: String?) = d(DEFAULT_TAG, msg)

    @JvmStatic
    fun i(msg: String?) = i(DEFAULT_TAG, msg)

    @JvmStatic
    fun w(msg: String?) = w(DEFAULT_TAG, msg)

    @JvmStatic
    fun e(msg: String?) = e(DEFAULT_TAG, msg)
}
