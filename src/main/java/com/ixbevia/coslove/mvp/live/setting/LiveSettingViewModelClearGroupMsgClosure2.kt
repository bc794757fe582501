/*
 * Error handler that only prints the throwable's stack trace and emits nothing, so the failure
 * ends quietly.
 */
package com.ixbevia.coslove.mvp.live.setting

import kotlinx.coroutines.flow.FlowCollector

internal class LiveSettingViewModelClearGroupMsgClosure2 : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Unit>,
        throwable: Throwable
    ) {
        throwable.printStackTrace()
    }
}
