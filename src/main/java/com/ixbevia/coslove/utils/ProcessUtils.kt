package com.ixbevia.coslove.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import com.ixbevia.coslove.feature.privacy.call.PrivacyProxyCall
import java.io.File

/**
 * Process helpers. The app runs more than one process (push, web), and the main process is the
 * one named after the package.
 */
object ProcessUtils {

    @Volatile
    private var currentProcessName: String? = null

    /**
     * Name of the process this code runs in, or null if it cannot be found; cached after the first
     * successful lookup since it never changes.
     */
    @JvmStatic
    fun getCurrentProcessName(context: Context): String? {
        currentProcessName?.let { return it }
        val name = getProcessNameByApplication()
            ?: getProcessNameByProc()
            ?: getProcessNameByActivityManager(context)
        if (!TextUtils.isEmpty(name)) {
            currentProcessName = name
        }
        return name
    }

    /**
     * True when running in the main process; false for the app's other processes or when the
     * process name cannot be found.
     */
    @JvmStatic
    fun isAppMainProcess(context: Context): Boolean {
        val processName = getCurrentProcessName(context) ?: return false
        return TextUtils.equals(context.packageName, processName)
    }

    private fun getProcessNameByApplication(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()?.takeIf { it.isNotEmpty() }
        } else {
            null
        }
    }

    /**
     * /proc/self/cmdline holds the process name, ended by a NUL character.
     */
    private fun getProcessNameByProc(): String? {
        return try {
            File("/proc/self/cmdline").readText()
                .substringBefore('\u0000')
                .trim()
                .takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }
    }

    private fun getProcessNameByActivityManager(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        val processes = PrivacyProxyCall.Proxy.getRunningAppProcesses(am) ?: return null
        val pid = Process.myPid()
        return processes.firstOrNull { it.pid == pid }?.processName
    }
}
