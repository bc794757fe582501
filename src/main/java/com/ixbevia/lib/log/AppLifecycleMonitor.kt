/*
 * Counts started activities to tell when the app leaves the foreground and comes back. When a stop
 * brings the count to zero, a flag is set. The next resumed activity invokes onForeground once and
 * clears the flag. This class never calls onBackground.
 */
package com.ixbevia.lib.log

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AppLifecycleMonitor(var onForeground: (() -> Unit)? = null, var onBackground: (() -> Unit)? = null) : Application.ActivityLifecycleCallbacks {

    /**
     * Started minus stopped activities; zero means none is visible.
     */
    private var mActivityCount = 0
    private var needShow: Boolean = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        mActivityCount++
    }

    override fun onActivityResumed(activity: Activity) {
        // This does not fire on first launch, because the flag starts false.
        if (isNeedShow()) {
            onForeground?.invoke()
            setAppOnForeground(false)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        mActivityCount--
        if (mActivityCount == 0) {
            setAppOnForeground(true)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }


    private fun setAppOnForeground(appOnForeground: Boolean) {
        this.needShow = appOnForeground
    }

    private fun isNeedShow(): Boolean {
        return needShow
    }
}
