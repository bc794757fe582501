/*
 * Builds the chat list request pipeline: raw strings from hostApi are parsed by AsHttpDataFlow,
 * then checked and unwrapped by CheckCodeOnlyFlow.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.kt.hostApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Flow<JSONObject>>.reqUserChatList() {
    val userChatList = hostApi.getUserChatList()
    val ret = CheckCodeOnlyFlow(AsHttpDataFlow(userChatList, userChatList))
    // The flow itself is emitted, not its items, so the collector decides when to collect it.
    emit(ret)
}
