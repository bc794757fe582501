package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps the payload of each response of [src] after checking its result code.
 */
internal class ChatAndGroupListCheckCodeFlow(private val src: Flow<BaseHttpData<JSONObject>>) : Flow<JSONObject?> {

    override suspend fun collect(collector: FlowCollector<JSONObject?>) {
        // Collection is cold: nothing is requested until the outer collector starts, and each
        // collection re-collects [src] from the start.
        src.collect(ChatAndGroupListCheckCodeCollector<BaseHttpData<JSONObject>>(collector))
    }
}
