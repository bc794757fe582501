/*
 * Handles a failed config request by printing the throwable's stack trace and logging its message
 * under the AppConfigManager tag, without emitting anything.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

internal class AppConfigErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        e.printStackTrace()
        KLog.i("AppConfigManager", "requestAppConfig catch = ${e.message}")
    }
}
