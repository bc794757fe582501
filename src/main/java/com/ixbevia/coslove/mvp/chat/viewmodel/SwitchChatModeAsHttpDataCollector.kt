/*
 * Takes each parsed response item as it arrives and forwards it unchanged to the wrapped
 * downstream collector, so this class can sit as a pass-through stage in a flow pipeline.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each parsed response on to the downstream collector unchanged.
 */
class SwitchChatModeAsHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpData: Flow<BaseHttpData<JSONObject>>
) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        collector.emit(value)
    }
}
