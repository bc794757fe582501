/*
 * Compares the last stored message of a session with the last shown one, and publishes only the
 * newer stored messages when they differ. A null session id is queried as an empty string, and a
 * null result becomes an empty list, which leads to the logging-only branch.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 重连后对比数据库和当前消息列表的最后一条消息，把新增的消息发送到 newMsgListData
 */
internal class WorldMsgViewModelHandlerMsgChangeWhenReConnectClosure(
    private val sessionId: String?,
    private val oldMsgList: List<ChatMsgInfo>,
    private val model: WorldMsgViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val newList = RoomManager.liveGroup().getAllChatList(sessionId ?: "") ?: kotlin.run { ArrayList() }
        val lastMsgDb = newList.getOrNull(newList.lastIndex)
        val lastMsgList = oldMsgList.getOrNull(oldMsgList.lastIndex)
        KLog.i("WorldMsgViewModel", "当前群聊的最新消息数据库数据是  = $lastMsgDb")
        KLog.i("WorldMsgViewModel", "当前群聊的聊天最后一条数据是  = $lastMsgList")
        if (lastMsgDb != null && lastMsgList != null) {
            /*最后一条消息不一致时，只把列表之后新增的消息发出去，不刷新整个消息列表*/
            var resultFlag = false
            // Type or content decide one check, image or voice path the other; the two are
            // independent, so matching type and content still fall through to the path comparison.
            if (lastMsgDb.chatMsgType != lastMsgList.chatMsgType) {
                resultFlag = true
            } else if (lastMsgDb.content != lastMsgList.content) {
                resultFlag = true
            }

            if (lastMsgDb.imageFilePath != lastMsgList.imageFilePath) {
                resultFlag = true
            } else if (lastMsgDb.voiceFilePath != lastMsgList.voiceFilePath) {
                resultFlag = true
            }
            if (resultFlag) {
                KLog.i("WorldMsgViewModel", "消息列表最后一条消息和聊天数据最后一天消息不一致")
                val list = ArrayList<ChatMsgInfo>()
                // Walks the stored list backwards until it reaches the shown message's chatMsgId,
                // collecting newer entries; if that id is absent, every stored message is
                // collected. Example: stored ids 1,2,3,4 with 2 shown last collects 4,3.
                var i = newList.lastIndex
                while (i >= 0) {
                    val index = newList.getOrNull(i)
                    if (index?.chatMsgId == lastMsgList.chatMsgId) {
                        break
                    }
                    index?.let { it1 -> list.add(it1) }
                    i--
                }

                KLog.i("WorldMsgViewModel", "大世界群聊新消息数量 = ${list.size}")
                if (list.size > 0) {
                    // Reversing restores oldest-first order, so the example becomes 3,4, and the
                    // value is set on Dispatchers.Main.
                    val temp = list.reversed()
                    withContext(Dispatchers.Main) {
                        model.newMsgListData.value = temp
                    }
                }
            }
        } else {
            KLog.i("WorldMsgViewModel", "出现空的情况，代表数据异常，先不管")
        }
    }
}
