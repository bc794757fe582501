/*
 * Wraps a ChatShareConfig flow so that collecting it runs each config through
 * ShareConfigMapCollector, which yields Unit or null per item and notifies the optional callback.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.bean.ChatShareConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareConfigManagerCheckForShareConfigInlinedMapClosure(
    private val source: Flow<ChatShareConfig>,
    private val back: ShareConfigManager.CallBack?
) : Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        source.collect(ShareConfigMapCollector(collector, back))
    }
}
