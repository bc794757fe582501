/*
 * Handles a throwable from a Unit flow by printing its stack trace; nothing is emitted to the
 * given collector.
 */
package com.ixbevia.coslove.mvp.live.setting

import kotlinx.coroutines.flow.FlowCollector

internal class LiveSettingActivityGotoCustomerServiceClosure2 : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        e.printStackTrace()
    }
}
