package com.teltevia.glidedslib

import android.app.Activity
import android.content.Context

/**
 * Returns true when the context is not backed by an activity.
 */
fun Context?.activityIsAlive(): Boolean {
    return ActivityUtils.activityIsAlive(this)
}

/**
 * Null activity counts as not alive; otherwise alive means neither finishing nor destroyed.
 */
fun Activity?.activityIsAlive(): Boolean {
    return ActivityUtils.activityIsAlive(this)
}

/**
 * Unwraps ContextWrapper layers; null when no Activity is underneath.
 */
fun Context?.findActivity(): Activity? {
    return ActivityUtils.findActivity(this)
}
