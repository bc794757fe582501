/*
 * Wraps a source flow so that RecoverAiGroupMsgCheckCodeOnlyCollector checks each element. Nothing
 * runs until collect is called, and each collect starts the source again.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecoverAiGroupMsgCheckCodeOnlyFlow(
    private val source: Flow<Any?>
) : Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        source.collect(
            RecoverAiGroupMsgCheckCodeOnlyCollector(collector)
        )
    }
}
