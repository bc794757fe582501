/*
 * Decides whether a Context or an Activity can still be used for UI work, and finds the Activity
 * behind a Context by unwrapping ContextWrapper layers.
 */
package com.ixbevia.coslove.utils.kt

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build

object ActivityUtils  {

    @JvmStatic
    fun activityIsAlive(context: Context?): Boolean {
        if (context == null) return false
        val activity = context.findActivity()
        activity?.let { return it.activityIsAlive() }
        // A context that resolves to no Activity, such as a plain non-Activity context, counts as
        // alive.
        return true
    }


    @JvmStatic
    fun activityIsAlive(activity: Activity?): Boolean {
        if (activity == null) return false
        // From API 17 on, a destroyed Activity also counts as dead; older releases can only check
        // isFinishing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) !(activity.isDestroyed || activity.isFinishing) else !activity.isFinishing
    }

    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        if (context == null) return null
        return if (context is Activity) {
            context
        } else {
            // Recurses through nested wrappers until it reaches an Activity or a context that is
            // not a ContextWrapper.
            if (context is ContextWrapper) findActivity(context.baseContext) else null
        }
    }
}
