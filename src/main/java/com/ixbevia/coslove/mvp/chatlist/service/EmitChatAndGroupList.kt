package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.kt.getHostApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the checked chat and group list request as a flow of its payload.
 */
internal suspend inline fun FlowCollector<Flow<JSONObject?>>.emitChatAndGroupList() = getHostApi().getChatAndGroupList().run {
    // The same host flow serves as both source and the collector's second argument, so both read
    // one request.
    ChatAndGroupListCheckCodeFlow(ChatAndGroupListHttpDataFlow(this, this)).also {
        // A flow is emitted here, not a payload, and nothing runs until a downstream collector
        // collects it.
        emit(it)
    }

}
