/*
 * Wraps a flow of HTTP results so that collecting it collects the upstream flow. Each upstream
 * item goes to a SwitchChatModeAsHttpDataCollector that holds both the downstream collector and
 * the second flow, thisAsHttpData.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwitchChatModeAsHttpDataFlow(thisUnsafeTransform: Flow<BaseHttpData<JSONObject>>,
                                   thisAsHttpData: Flow<BaseHttpData<JSONObject>>)
        : Flow<BaseHttpData<JSONObject>> {

    private val thisUnsafeTransform = thisUnsafeTransform
    private val thisAsHttpData = thisAsHttpData

    /**
     * Nothing runs until collect is called. Each call builds a new collector, so the upstream is
     * collected again for every downstream collection.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        thisUnsafeTransform.collect(
            SwitchChatModeAsHttpDataCollector(collector, thisAsHttpData)
        )
    }
}
