/*
 * Sends log calls to an SDK implementation once initialized; before that they go to Android Log
 * only if the config allows console printing. init wires up the config, cache limits saved in
 * SharedPreferences, the SDK, a network log and an activity lifecycle monitor, then requests the
 * remote log config. fetchLogConfig flushes the SDK and posts userId, code and muid. On success it
 * saves the returned cache days and file limit and passes the tasks to UploadWorker. A fetch is
 * started by the lifecycle monitor, by setting a non-empty userId after init and by setUserAgent,
 * and isFetching lets only one run at a time.
 */
package com.ixbevia.lib.log

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.ixbevia.lib.log.bean.LogConfig
import com.ixbevia.lib.log.bean.TaskListBean
import com.ixbevia.lib.log.constant.LogConstant
import com.ixbevia.lib.log.coroutine.LogScope
import com.ixbevia.lib.log.impl.ILog
import com.ixbevia.lib.log.impl.ISdk
import com.ixbevia.lib.log.impl.logutil.LogUtilSdkImpl
import com.ixbevia.lib.log.inside.InsideLog
import com.ixbevia.lib.log.inside.NetLogImpl
import com.ixbevia.lib.log.network.ParamsHelper
import com.ixbevia.lib.log.network.UAManager
import com.ixbevia.lib.log.network.api.commonApi
import com.ixbevia.lib.log.work.UploadWorker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

object QSLogManager : ILog {

    const val TAG = "QSLogManager"
    /**
     * isInit is set at the very end of init, so logging is routed to sdkImpl only once every
     * lateinit field it needs has been assigned.
     */
    @Volatile
    private var isInit: Boolean = false
    lateinit var app: Application
    lateinit var logConfig: LogConfig
    lateinit var sdkImpl: ISdk
    private lateinit var sp: SharedPreferences
    private var isFetching = false
    val insideLogs = arrayListOf<InsideLog>()
    var userId: String? = null
        set(value) {
            // The value is always stored, but a fetch starts only after init and only for a
            // non-empty id, because fetchLogConfig reads lateinit sdkImpl and logConfig.
            field = value
            if (isInit && !value.isNullOrEmpty()) {
                fetchLogConfig()
            }
        }

    //默认七天
    private var cacheDays = 7
    const val SP_NAME = "QSLog"
    const val SP_KEY_DAY = "CacheDay"
    const val SP_KEY_FILE_SIZE = "SP_KEY_FILE_SIZE"

    //8M
    var fileMaximum: Long = 8388608L
    const val KEY = "YOUR_KEY_HERE"

    /**
     * 初始化日志配置
     * @param config 打印配置
     */
    @Synchronized
    fun init(application: Application, config: LogConfig) {
        // Repeat calls return at once, so the first application and config are kept; @Synchronized
        // stops two threads from both initializing.
        if (isInit) return
        app = application
        logConfig = config
        UAManager.ua = logConfig.userAgent
        sp = application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // Values saved by the last successful fetch win; otherwise the defaults apply: 7 days and
        // 8388608 bytes, which is 8 × 1024 × 1024.
        cacheDays = sp.getInt(SP_KEY_DAY, 7)
        fileMaximum = sp.getLong(SP_KEY_FILE_SIZE, 8388608L)
        sdkImpl = LogUtilSdkImpl().apply {
            init(app, logConfig.muid)
            refreshLocalCacheDays(cacheDays)
        }
        insideLogs.add(NetLogImpl().apply { init(app) })
        LogConstant.setDebugMode(config.isDebugMode)
        app.registerActivityLifecycleCallbacks(AppLifecycleMonitor({
            fetchLogConfig()
        }))
        // isInit is still false here, so this message goes to Log.i, and only when
        // isPrintToConsole is set.
        i(TAG, "QSLog is Init")
        isInit = true
        fetchLogConfig()
    }


    fun getContext(): Context {
        return app.applicationContext
    }

    fun setUserAgent(ua: String) {
        this.logConfig.userAgent = ua
        UAManager.ua = logConfig.userAgent
        fetchLogConfig()
    }

    override fun v(tag: String?, msg: String?) {
        if (isInit) {
            sdkImpl.v(tag, msg)
        } else {
            // logConfig is assigned partway through init, so it may be set while isInit is still
            // false; a null msg is printed as an empty string.
            if (this::logConfig.isInitialized && logConfig.isPrintToConsole) {
                Log.v(tag, msg ?: "")
            }
        }
    }

    override fun d(tag: String?, msg: String?) {
        if (isInit) {
            sdkImpl.d(tag, msg)
        } else {
            if (this::logConfig.isInitialized && logConfig.isPrintToConsole) {
                Log.d(tag, msg ?: "")
            }
        }
    }

    override fun i(tag: String?, msg: String?) {
        if (isInit) {
            sdkImpl.i(tag, msg)
        } else {
            if (this::logConfig.isInitialized && logConfig.isPrintToConsole) {
                Log.i(tag, msg ?: "")
            }
        }
    }

    override fun w(tag: String?, msg: String?) {
        if (isInit) {
            sdkImpl.w(tag, msg)
        } else {
            if (this::logConfig.isInitialized && logConfig.isPrintToConsole) {
                Log.w(tag, msg ?: "")
            }
        }
    }

    override fun e(tag: String?, msg: String?) {
        if (isInit) {
            sdkImpl.e(tag, msg)
        } else {
            if (this::logConfig.isInitialized && logConfig.isPrintToConsole) {
                Log.e(tag, msg ?: "")
            }
        }
    }

    fun fetchLogConfig(callBack: FetchCallBack? = null) {
        // The flush runs even when a fetch is already in flight, so every trigger still flushes
        // the SDK.
        sdkImpl.flush()
        if (isFetching) return
        isFetching = true
        val maps = mapOf(
            "userId" to (userId ?: ""),
            "code" to logConfig.code,
            "muid" to logConfig.muid
        )
        val body = ParamsHelper.getBodyJson(maps)
        val task = commonApi.getTask(body)
        flow {
            // The request runs on Dispatchers.IO through flowOn; a null body is thrown as an
            // exception, so it reaches catch.
            emit(task.execute().body() ?: throw NullPointerException("body is null"))
        }.map {
            val data = it.data
            // A failed response or null data keeps the previous limits and tasks but still clears
            // isFetching so a later trigger can fetch again.
            if (it.isSuccess && data != null) {
                cacheDays = data.cacheDays
                fileMaximum = data.fileMaximum
                sp.edit().putLong(SP_KEY_FILE_SIZE, fileMaximum).apply()
                sp.edit().putInt(SP_KEY_DAY, cacheDays).apply()
                UploadWorker.startUpload(data.tasks)
            }
            isFetching = false
            1
        }.flowOn(Dispatchers.IO).catch {
            isFetching = false
            it.printStackTrace()
        }.launchIn(LogScope.mScope)
    }

    fun activelyUploadLog(callBack: UploadCallBack? = null) {
        sdkImpl.flush()//刷新缓存
        UploadWorker.activelyUpload(callBack)
    }

    interface FetchCallBack {
        fun onSuccess(taskListBean: TaskListBean)
        fun onFailed(msg: String? = null)
    }

}
