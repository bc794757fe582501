/*
 * Adapts an untyped source flow into a flow of BaseHttpData<JSONObject>. Nothing runs until
 * collect is called, and each collect subscribes to source again, passing every item to an
 * IdentitySelectDialogAsHttpDataCollector built with the downstream collector and gsonSource.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将数据流 Flow<Any?> 转换为 Flow<BaseHttpData<JSONObject>> 的 Flow
 */
class IdentitySelectDialogAsHttpDataFlow(
    private val source: Flow<Any?>,
    private val gsonSource: Flow<Any?>
) : Flow<BaseHttpData<JSONObject>>
{
    /**
     * Collects given flow.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect(IdentitySelectDialogAsHttpDataCollector(collector, gsonSource))
    }

}
