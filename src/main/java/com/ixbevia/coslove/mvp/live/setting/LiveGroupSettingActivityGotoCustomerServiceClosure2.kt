/*
 * Flow catch handler that prints the throwable's stack trace and emits nothing further downstream.
 */
package com.ixbevia.coslove.mvp.live.setting

import kotlinx.coroutines.flow.FlowCollector

internal class LiveGroupSettingActivityGotoCustomerServiceClosure2 : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        e.printStackTrace()
    }
}
