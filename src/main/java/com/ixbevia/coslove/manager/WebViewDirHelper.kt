/*
 * On Android 9 and later, gives each process other than the main one its own WebView data
 * directory by appending the process name as a suffix.
 */
package com.ixbevia.coslove.manager

import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView

import com.ixbevia.coslove.utils.ProcessUtils

class WebViewDirHelper {
    companion object{
        @JvmStatic
        fun setWebViewDataDir(application: Application){
            // setDataDirectorySuffix exists only from API 28, so older versions keep the shared
            // default directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = ProcessUtils.getCurrentProcessName(application)
                // The main process is the one named after the package, and it keeps the unsuffixed
                // directory.
                if (!TextUtils.equals(application.packageName, processName)) //判断不等于默认进程名称
                {
                    // Android requires this to be set before any WebView is created in the
                    // process.
                    WebView.setDataDirectorySuffix(processName!!)
                }
            }
        }
    }
}
