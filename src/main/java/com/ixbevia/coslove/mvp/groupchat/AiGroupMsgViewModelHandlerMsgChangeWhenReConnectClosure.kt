/*
 * Runs after a reconnect to pick up messages stored while the in-memory list was behind. It loads
 * the group's full stored list and compares its last message with the last in-memory message. If
 * they differ, it collects the stored messages that are newer than the in-memory one and posts
 * them, in order, to newMsgListData on the main dispatcher.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 重新连接进行检测
 */
internal class AiGroupMsgViewModelHandlerMsgChangeWhenReConnectClosure(
    private val aiGroupId: String?,
    private val oldMsgList: List<ChatMsgInfo>,
    private val model: AiGroupMsgViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 对比当前数据和内存数据是否一致
        val newAllMsgList = RoomManager.aiGroup().getAllChatList(aiGroupId ?: "")
        // getOrNull(lastIndex) gives null for an empty list, because lastIndex is then -1.
        val newestMsg = newAllMsgList.getOrNull(newAllMsgList.lastIndex)
        // 获取最新的聊天消息
        val chatInfo = oldMsgList.getOrNull(oldMsgList.lastIndex)
        KLog.i(
            "AiGroupMsgViewModel",
            "当前AI群聊的最新消息数据库数据是  = $newestMsg"
        )
        KLog.i(
            "AiGroupMsgViewModel",
            "当前AI群聊的聊天最后一条数据是  = $chatInfo"
        )
        if (newestMsg != null && chatInfo != null) {
            // Only type and content are compared, so a new message with the same type and content
            // as the old last one counts as unchanged.
            val isChange =
                newestMsg.chatMsgType != chatInfo.chatMsgType || newestMsg.content != chatInfo.content
            if (isChange) {
                // 需要将缺失的数据填入列表
                KLog.i(
                    "AiGroupMsgViewModel",
                    "AI群聊-消息列表最后一条消息和聊天数据最后一天消息不一致"
                )
                val newMsgList = ArrayList<ChatMsgInfo>()
                // Walks backward until it reaches the stored copy of the in-memory last message.
                // For example, stored ids [a,b,c,d] with in-memory last b collect d, then c. If b
                // is absent, every stored message is collected.
                for (index in newAllMsgList.lastIndex downTo 0) {
                    val msg = newAllMsgList.getOrNull(index)
                    if (msg?.chatMsgId == chatInfo.chatMsgId) {
                        break
                    } else {
                        msg?.apply {
                            newMsgList.add(this)
                        }
                    }
                }
                KLog.i(
                    "AiGroupMsgViewModel",
                    "AI群聊新消息数量 = ${newMsgList.size}"
                )
                if (newMsgList.size > 0) {
                    // Reversing restores oldest-first order, which gives [c,d] in the example.
                    val updateList = newMsgList.reversed()
                    withContext(Dispatchers.Main) {
                        model.newMsgListData.value = updateList
                    }
                }
            }
        } else {
            KLog.i(
                "AiGroupMsgViewModel",
                "出现空的情况，代表数据异常，先不管"
            )
        }
    }
}
