package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns the raw response strings of [src] into [BaseHttpData] via Gson.
 */
internal class ChatAndGroupListHttpDataFlow(private val src: Flow<String>, private val api: Flow<String>) : Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // Each response string is handed to a new collector over [api]; the collector's parsing is
        // defined elsewhere, so this class only wires the two flows together.
        src.collect(ChatAndGroupListHttpDataCollector(collector, api))
    }
}
