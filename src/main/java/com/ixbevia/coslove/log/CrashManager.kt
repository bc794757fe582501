/*
 * Installs a process-wide uncaught-exception handler that sorts each crash into ignore, exit or
 * default handling. On the default path, release builds log the stack trace, submit logs and send
 * a URL-encoded crash summary, then treat the crash as caught. A caught crash on the main thread
 * re-enters the main looper so the app keeps running. Debug builds, and crashes carrying the test
 * message, are passed on to the handler that was installed before init. init must run before
 * anything is intercepted, and calls after the first do nothing.
 */
package com.ixbevia.coslove.log

import android.os.Build
import android.os.Looper
import android.util.Log
import com.ixbevia.coslove.BuildConfig
import com.ixbevia.coslove.feature.sls.LogSlsInfo
import com.ixbevia.coslove.manager.GlobalActivityManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.lib.common.utils.AppUtils
import com.hjq.toast.ToastUtils
import com.umeng.analytics.MobclickAgent
import java.net.URLEncoder
import java.util.concurrent.TimeoutException

/**
 * Crash  监听管理器
 */

object CrashManager {
    const val TAG = "CrashManager"
    /**
     * Holds the handler saved by init; crashes that needCatch rejects are forwarded here.
     */
    private var sDefaultHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * Message substrings that make needCatch return true at once, skipping log submission and
     * reporting.
     */
    private const val SERVICE_CRASH =
        "Context.startForegroundService() did not then call Service.startForeground()"
    private const val DELIVER_BROADCAST = "deliver broadcast"

    @Volatile
    private var isInit = false
    /**
     * Action codes returned by handleException and switched on by both the handler and loopAgain.
     */
    private const val DEFAULT = 0
    private const val IGNORE = 1
    private const val EXIT = 2

    fun init() {
        if (isInit) return
        isInit = true
        sDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            val action = handleException(e, t)
            when (action) {
                DEFAULT -> {
                    // In debug builds needCatch always returns false, so the crash reaches the
                    // previous handler.
                    if (needCatch(e)) {
                        KLog.i(TAG, "crash ${t === Looper.getMainLooper().thread} ${e?.message}")
                        // Only the main thread is revived; a caught crash on another thread is
                        // logged, and that thread still ends.
                        if (t === Looper.getMainLooper().thread) {
                            // Runs Looper.loop() inside the handler on the crashed main thread, so
                            // message processing resumes and this call does not return while the
                            // loop keeps running.
                            loopAgain()
                            if (BuildConfig.DEBUG) ToastUtils.show("闪退已捕获，请排查日志")
                        }
                    } else {
                        sDefaultHandler?.uncaughtException(t, e)
                    }
                }
                IGNORE -> {}
                EXIT -> {
                    try {
                        GlobalActivityManager.finishAllActivity(null)
                        System.exit(0)
                        // Runs only if System.exit returns; the catch below just prints it.
                        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    private fun needCatch(e: Throwable?): Boolean {
        if (BuildConfig.DEBUG) {
            // Also turns off the analytics SDK's own crash capture, so debug crashes surface
            // unmodified.
            MobclickAgent.setCatchUncaughtExceptions(false)
            LogUtils.i("debug模式无需捕获,直接抛出异常排查")
            KLog.i(TAG, "(debug模式无需捕获)message:${e?.message}")
            return false
        }
        if (e == null) return false
        try {
            KLog.i(TAG, "message:${e.message}")
            // A crash with exactly this test message is never caught and goes to the previous
            // handler.
            if (e.message == "崩溃测试") return false
            if (e.message?.contains(SERVICE_CRASH) == true) return true
            if (e.message?.contains(DELIVER_BROADCAST) == true) return true
            val stackTraceElements = e.stackTrace
            // Builds one line per stack frame; if that fails, it falls back to the exception's
            // toString.
            fun getCrashMessage(): String {
                return try {
                    val traceElements = e.stackTrace
                    val builder = StringBuilder()
                    for (element in traceElements) {
                        builder.append(element.toString()).append("\n")
                    }
                    builder.toString()
                } catch (ex: Exception) {
                    e.toString()
                }
            }

            KLog.i(TAG, "happen crash: \n${getCrashMessage()}")
            // Log upload is requested before the crash event is built, and its result is reported
            // separately by KLogManager.
            KLogManager.submitLog()

            val msg = "happen crash Android: \n" + " 当前版本号：${AppUtils.getVersionName()} \n" +
                    " 当前 uid ：${UserManager.getInstance().memberId} \n" + " 当前 昵称 ：${UserManager.getInstance().getNickname()} \n " + "${getCrashMessage()}"
            LogSlsInfo().apply {
                // The whole summary, including version, member id and nickname, is URL-encoded as
                // UTF-8 before tracking.
                this.msg = URLEncoder.encode(msg, "utf-8")
            }.track()

            // Both paths of isInProtectList return true, so any release crash that reaches this
            // point is caught.
            return isInProtectList(stackTraceElements)
        } catch (e: Throwable) {
            return true
        }
    }

    /**
     * Only logs each frame's class, method, file and line; the result does not depend on the
     * frames.
     */
    private fun isInProtectList(elements: Array<StackTraceElement?>?): Boolean {
        if (elements == null) {
            return true
        }
        for (element in elements) {
            KLog.i(
                TAG,
                "StackTraceElement :${element?.className},${element?.methodName},${element?.fileName},${element?.lineNumber}"
            )
        }
        return true
    }

    /**
     * Each throwable escaping the revived loop is classified again, and a caught one calls
     * loopAgain recursively, so every crash handled here adds stack depth.
     */
    private fun loopAgain() {
        try {
            Looper.loop()
        } catch (e: Throwable) {
            KLog.i(TAG, "Looper.loop() crash")
            // The thread is null here, so the FinalizerWatchdogDaemon case in handleException
            // cannot match.
            val action = handleException(e, null)
            when (action) {
                DEFAULT -> {
                    if (needCatch(e)) {
                        loopAgain()
                    } else {
                        // With no saved handler, the throwable is rethrown out of loopAgain.
                        sDefaultHandler?.uncaughtException(Looper.getMainLooper().thread, e)
                            ?: throw e
                    }
                }
                IGNORE -> {}
                EXIT -> {
                    try {
                        GlobalActivityManager.finishAllActivity(null)
                        System.exit(0)
                        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     *  @return DEFAULT将异常交给默认处理器处理\IGNORE忽略异常即放过该异常\EXIT直接退出应用
     */
    private fun handleException(ex: Throwable, thread: Thread?): Int {
        if (ex is TimeoutException) {
            // A TimeoutException on any other thread falls through to the later checks and usually
            // ends as DEFAULT.
            if ("FinalizerWatchdogDaemon" == (thread?.name ?: "")) {
                try {
                    KLog.i(TAG, "handle TimeoutException")
                    System.runFinalization()
                    KLog.i(TAG, "runFinalization")
                } catch (e: Exception) {
                    KLog.i(TAG, e.message.toString())
                }
                return IGNORE
            }
        }

        if (ex is ExceptionInInitializerError) {
            // API 22 and below exit the app; newer versions use default handling.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                KLog.i(TAG, "ExceptionInInitializerError by version ${Build.VERSION.SDK_INT}")
                return EXIT
            }
            return DEFAULT
        }
        // Matches the full stack-trace text, causes included, against the WebViewFactory
        // missing-package exception class or the "No WebView installed" message, and exits on
        // either.
        if (Log.getStackTraceString(ex)
                .contains("com.tencent.smtt.sdk.WebViewFactory\$MissingWebViewPackageException") || Log.getStackTraceString(
                ex
            ).contains("No WebView installed")
        ) {
            KLog.i(TAG, "WebView Exception")
            return EXIT
        }
        return DEFAULT
    }


}
