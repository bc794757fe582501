/*
 * Decides whether a context's activity is still usable, unwrapping ContextWrapper chains to find
 * it.
 */
package com.teltevia.glidedslib

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build

object ActivityUtils {

    @JvmStatic
    fun activityIsAlive(context: Context?): Boolean {
        context ?: return false
        findActivity(context)?.let {
            return activityIsAlive(it)
        }
        // A non-null context with no activity behind it, such as an Application, counts as alive.
        return true
    }

    @JvmStatic
    fun activityIsAlive(activity: Activity?): Boolean {
        activity ?: return false
        // isDestroyed exists only from API 17, so older versions can check finishing alone.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            !activity.isDestroyed && !activity.isFinishing
        } else {
            !activity.isFinishing
        }
    }

    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        context ?: return null
        // Recurses through baseContext until an Activity or a non-wrapper is reached.
        return when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }

}
