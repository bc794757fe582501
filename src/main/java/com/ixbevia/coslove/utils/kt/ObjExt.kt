/*
 * Holds reflection and process helpers: one reads a declared field by name, the other checks
 * whether this is the main app process.
 */
package com.ixbevia.coslove.utils.kt

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.ixbevia.coslove.feature.privacy.call.PrivacyProxyCall

/**
 * Only fields declared on this class are found, not inherited ones. Any failure prints the trace
 * and returns null, the same as a field that holds null.
 */
fun Class<*>.getFieldValue(fieldName: String, instance: Any?): Any? {
    try {
        val field = getDeclaredField(fieldName)
        field.isAccessible = true
        return field.get(instance)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return null
}

fun Context.isMainProcess(): Boolean {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // A null process list yields false.
    val appList = PrivacyProxyCall.Proxy.getRunningAppProcesses(am) ?: return false
    for (app in appList) {
        // Finds this process by pid and compares its name with the package name. If no entry
        // matches, the result is false.
        if (app.pid == Process.myPid()) return packageName == app.processName
    }
    return false
}
