package com.ixbevia.coslove.mvp.groupchat.shatter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 描述: 映射数据流
 */
class AIGroupDetailShatterGetAiGroupInfoInlinedMapClosure3 (
    private val upstream: Flow<*>,
    private val shatter: AIGroupDetailShatter
) : Flow<Unit> {
    
    /**
     * 收集数据流
     * 
     * @param collector 数据收集器，用于处理映射后的数据
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // 调用上游Flow的collect方法，将数据传递给自定义的FlowCollector
        upstream.collect(AIGroupDetailShatterGetAiGroupInfoInlinedMapClosure3x2(collector, shatter))
    }
}
