/*
 * Logs a failed config fetch by printing the stack trace and the message at info level, and emits
 * nothing downstream.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.genConfigCatch(e: Throwable) {
    e.printStackTrace()
    KLog.i("AppConfigManager", "getGenConfig catch = ${e.message}")
}
