/*
 * Deletes several chat messages for a role and then runs follow-up steps in a fixed order. If a
 * replacement note message is given, it first writes that message's timestamp, content, state and
 * type into the stored message note for the role. Next it turns each message in the list into a
 * JSON entry and passes the array to viewModel.deleteChatMsg. After that,
 * MsgOptViewModelDeleteMultiMsgChatNoteClosure1x2(list) runs through viewModel.withTransaction.
 * Last, the step built from callBack runs on the main dispatcher.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.mvp.chatlist.getContent
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.withTransaction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MsgOptViewModelDeleteMultiMsgChatNoteClosure(
    private val updateMsgNote: ChatMsgInfo?,
    private val role: String?,
    private val list: List<ChatMsgInfo>,
    private val viewModel: MsgOptViewModel,
    private val type: Int,
    private val belongUserId: String?,
    private val callBack: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
            // This block is skipped when updateMsgNote is null, and a null role is passed as an
            // empty string.
            updateMsgNote?.run {
                val update = coroutineScope.msgDao().updateWhenSendMsg(
                    this@MsgOptViewModelDeleteMultiMsgChatNoteClosure.role ?: "",
                    timestamp,
                    this.getContent(),
                    state,
                    this.chatMsgType
                ).orDef()
                KLog.i("MsgOptViewModel", "删除多条消息#删除消息 update =$update")
            }
            val chatMsgArr = JSONArray()
            list.forEach {
                val jsonObject = JSONObject()
                jsonObject["content"] = it.content
                // isUserSend is 1 only when fromUserId equals belongUserId. If both are null, the
                // message also counts as sent by the user.
                jsonObject["isUserSend"] = if (belongUserId == it.fromUserId) 1 else 0
                jsonObject["msgId"] = it.chatMsgId
                chatMsgArr.add(jsonObject)
            }
            viewModel.deleteChatMsg(
                this.role,
                type,
                chatMsgArr
            )

        // This runs only after deleteChatMsg has returned, and the main-thread callback step waits
        // for it.
        viewModel.withTransaction(MsgOptViewModelDeleteMultiMsgChatNoteClosure1x2(list))
        withContext(Dispatchers.Main, MsgOptViewModelDeleteMultiMsgChatNoteClosure1x3(callBack))
    }
}
