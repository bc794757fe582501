/*
 * Stores each ChatConfig from upstream in ChatConfigManager, then signals downstream with Unit
 * that the config has been applied.
 */
package com.ixbevia.coslove

import com.ixbevia.coslove.bean.ChatConfig
import com.ixbevia.coslove.bean.ChatConfigManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 第四层处理器：
 * 将 ChatConfig 存入 ChatConfigManager，并向下游发出 Unit
 */
class ChatConfigMapFlow(
    private val upstream: Flow<ChatConfig>
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(object : FlowCollector<ChatConfig> {
            override suspend fun emit(value: ChatConfig) {
                // The config is stored before the emit, so it is already readable when downstream
                // sees Unit. A later value overwrites an earlier one.
                ChatConfigManager.config = value
                collector.emit(Unit)
            }
        })
    }
}
