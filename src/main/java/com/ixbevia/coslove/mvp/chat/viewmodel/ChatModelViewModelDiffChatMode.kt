/*
 * Supplies the compared content for one chat message, from the local AI chat store when it is
 * there and from the server otherwise. The stored JSON for role and msgId is read first. If it
 * exists, it goes straight to callBack on the main dispatcher. If not, the earlier text and voice
 * messages are collected in oldest-first order and passed to requestDiffChatMode, which forwards
 * its result to callBack.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.bean.RecentChat
import com.ixbevia.coslove.manager.chat.toContentType
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.utils.kt.isMe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatModelViewModel.diffChatMode(
    role: String,
    msgId: String,
    curChatDatas: List<ChatMsgInfo>,
    pos: Int,
    callBack: (value: String?) -> Unit
) {
    val json = RoomManager.aiChat().getComparedContent(role, msgId)
    // A null and an empty string both count as a miss, so either one leads to a server request.
    if (json.isNullOrEmpty()) {
        //本地没有对比后的内容，取最近的聊天记录向服务端请求
        val simpleChatDatas = mutableListOf<RecentChat>()
        curChatDatas.let { chats ->
            if (chats.isNotEmpty()) {
                //从这条消息开始，往上查 最多查 10 条用户/角色消息
                var i = pos - 1
                // The walk starts just above pos, so the message at pos is excluded; with pos 0
                // the list is empty.
                while (i >= 0) {
                    val info = chats[i]
                    // Other message types are skipped and do not count toward the limit of ten.
                    if (info.chatMsgType.isTypeText() || info.chatMsgType.isTypeVoice()) {
                        simpleChatDatas += RecentChat(
                            if (info.fromUserId.isMe()) "user" else "role",
                            info.chatMsgId,
                            info.chatMsgType.toContentType(),
                            info.content
                        )
                        // For example, with 15 qualifying messages above pos, only the 10 nearest
                        // to pos are kept.
                        if(simpleChatDatas.size == 10){
                            break
                        }
                    }
                    i--
                }
            }
        }
        // The list was built newest first, so reversing it gives chronological order.
        requestDiffChatMode(
            role, msgId,
            simpleChatDatas.reversed()
        ) { content ->
            callBack(content)
        }
    } else {
        //本地已有对比后的内容，直接回调
        withContext(Dispatchers.Main) {
            // Only the cached path switches to Main here before invoking callBack.
            callBack(json)
        }
    }
}
