/*
 * Wraps an upstream flow so each item passes through ClearGroupMsgCheckCodeCollector, which
 * forwards the unwrapped data or throws.
 */
package com.ixbevia.coslove.mvp.live.setting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveSettingViewModelClearGroupMsgInlinedCheckCodeClosure(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(ClearGroupMsgCheckCodeCollector(collector))
}
