/*
 * Passes each chat-and-group result through after making sure every group in it has a row in the
 * message note table. It looks up the existing notes for the group session ids. For each group
 * without a note, it builds a default note from the group's name and avatar and the last
 * live-group chat, and inserts it. It then forwards the same result downstream.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.orDef
import kotlinx.coroutines.flow.FlowCollector

internal class ChatAndGroupNoteCollector<T>(
    private val downstream: FlowCollector<OtherReqInterceptor.ChatAndGroupResult>,
    private val owner: OtherReqInterceptor
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as OtherReqInterceptor.ChatAndGroupResult).run {

            // Ids are queried in batches of at most 500; for example, 1,200 ids make three queries
            // of 500, 500 and 200. An empty list skips the database and gives an empty map.
            val groupRoles = groupList.map { it.sessionId }

            // 数据库 会话表 存在数据
            val groupIdNoteMap = groupRoles
                .takeIf { roleList -> roleList.isNotEmpty() }
                ?.chunked(500)
                ?.map { msgDao(owner).getMessageNoteBySessionIds(it) }
                ?.flatMap { it }
                ?.associateBy { it.role } ?: emptyMap()

            groupList.forEach { l ->
                if (groupIdNoteMap[l.sessionId] == null) {
                    val sessionId = l.sessionId
                    // 数据库 没有群聊，但是服务器有，则添加一条默认的。

                    val lastChatNote = RoomManager
                        .liveGroup()
                        .getLastChatNote(sessionId)

                    // 数据库没有，自己创建一个会话，添加到会话表
                    val defNote = MessageNote().apply {
                        role = sessionId
                        belongUserId = memberId()
                        liveChat = 1
                        liveChatType = 1
                        nickname = l.nickname
                        avatarUrl = l.avatarUrl

                        content = lastChatNote?.content ?: ""
                        chatMsgType = lastChatNote?.chatMsgType.orDef()

                        // Only for this session id, and only while the stored flag under
                        // memberId() is empty, does the note start with notDisturb = 1; storing
                        // "yes" stops this on later runs.
                        if (sessionId == "666666")
                            if (KvModel.worldLiveChatOpenNotDisturb[this.memberId()].isEmpty()) {
                                this.notDisturb = 1
                                KvModel.worldLiveChatOpenNotDisturb[this.memberId()] = "yes"
                            }
                    }

                    KLog.i("MsgHistoryManager", "没有群聊，添加一条默认的，name=${l.nickname}")

                    msgDao(owner).insert(defNote)
                }
            }

            // This runs after all inserts, so downstream sees the note table already filled.
            downstream.emit(this)
        }
    }
}
