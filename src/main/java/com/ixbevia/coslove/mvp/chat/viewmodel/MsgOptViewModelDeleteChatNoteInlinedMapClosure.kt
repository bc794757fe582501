/*
 * Turns each deleted message from upstream into a request payload for deleteChatMsg on the view
 * model and emits Unit after each call.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MsgOptViewModelDeleteChatNoteInlinedMapClosure(
    private val upstream: Flow<ChatMsgInfo>,
    private val belongUserId: String?,
    private val viewModel: MsgOptViewModel,
    private val role: String?,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(object : FlowCollector<ChatMsgInfo> {
            override suspend fun emit(value: ChatMsgInfo) {

                val item = JSONObject()
                item["content"] = value.content
                // Gives 1 when belongUserId equals the sender, including when both are null, and 0
                // otherwise.
                item["isUserSend"] = if (belongUserId == value.fromUserId) 1 else 0
                item["msgId"] = value.chatMsgId
                val array = JSONArray()
                array.add(item)

                // Passes a one-element array with type 0, e.g. [{content, isUserSend: 1, msgId}]
                // for the user's own message.
                viewModel.deleteChatMsg(role, 0, array)
                collector.emit(Unit)
            }
        })
    }
}
