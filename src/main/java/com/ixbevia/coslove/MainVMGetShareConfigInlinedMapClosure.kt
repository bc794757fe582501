/*
 * A cold Flow that, on every collect, stores each ChatShareConfig from the source globally and
 * emits Unit once per item.
 */
package com.ixbevia.coslove

import com.ixbevia.coslove.bean.ChatShareConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Desc (专门用来设置全局的变量)
 */
class MainVMGetShareConfigInlinedMapClosure(private val source: Flow<ChatShareConfig>) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(SetChatShareConfigCollector(collector))
    }
}
