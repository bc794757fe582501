/*
 * Wraps each list of capsule notes in a start marker and an end marker, then stores every note
 * through RoomManager.aiChat(). It refreshes the conversation entry from the last capsule note and
 * emits the same list downstream. The markers get timestamps just before the first note and just
 * after the last, so they sort around the capsule. The list is changed in place, and the insert
 * loop runs only after both markers are added, which the index check in that loop depends on.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.mvp.chatlist.getContent
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.orDef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

class CapsuleChatViewModelLoadCapsuleMsgInlinedMapClosure2(
    private val upstream: Flow<MutableList<ChatMsgInfo>>, private val belongUserId: String?,
    private val role: String?, private val capsuleTitle: String?,
    private val capsuleId: String,
    private val viewModel: CapsuleChatViewModel,
) : Flow<List<ChatMsgInfo>> {

    override suspend fun collect(collector: FlowCollector<List<ChatMsgInfo>>) {

        upstream.collect(object : FlowCollector<MutableList<ChatMsgInfo>> {
            override suspend fun emit(value: MutableList<ChatMsgInfo>) {
                val startStateNote = ChatMsgInfo().apply {
                    this.belongUserId = this@CapsuleChatViewModelLoadCapsuleMsgInlinedMapClosure2.belongUserId
                    this.role = this@CapsuleChatViewModelLoadCapsuleMsgInlinedMapClosure2.role
                    this.fromUserId = this@CapsuleChatViewModelLoadCapsuleMsgInlinedMapClosure2.role
                    this.toUserId = this@CapsuleChatViewModelLoadCapsuleMsgInlinedMapClosure2.belongUserId
                    this.chatMsgId = UUID.randomUUID().toString()
                    this.content = "载入记忆胶囊：${capsuleTitle}"
                    // Only the start marker carries the capsule id, in expand.
                    this.expand = capsuleId.toString()
                    this.chatMsgType = MsgType.CHAT_TYPE_CAPSULE_START.value
                    // With notes present, the marker sits 1 below the first one, so a first note
                    // at 5000 gives 4999. An empty list makes getOrNull return null, and the
                    // current time minus 1 is used.
                    this.timestamp = (value.getOrNull(0)?.timestamp.orDef(
                        TimeManager.currentTimeMillis()
                    )) - 1
                }

                val endStateNote = ChatMsgInfo().apply {
                    this.chatMsgId = UUID.randomUUID().toString()
                    this.belongUserId = this@CapsuleChatViewModelLoadCapsuleMsgInlinedMapClosure2.belongUserId
                    this.role = this@CapsuleChatViewModelLoadCapsuleMsgInlinedMapClosure2.role
                    this.fromUserId = this@CapsuleChatViewModelLoadCapsuleMsgInlinedMapClosure2.role
                    this.toUserId = this@CapsuleChatViewModelLoadCapsuleMsgInlinedMapClosure2.belongUserId
                    this.content = "载入记忆胶囊完成，您可以继续聊天"
                    this.chatMsgType = MsgType.CHAT_TYPE_CAPSULE_END.value
                    // This is read before any marker is added, so it sees the last capsule note.
                    // An empty list has lastIndex -1, which gives null and then the current time
                    // plus 1.
                    this.timestamp =
                        (value.getOrNull(value.lastIndex)?.timestamp.orDef(
                            TimeManager.currentTimeMillis()
                        )) + 1
                }
                value.add(0, startStateNote)
                value.add(endStateNote)
                // After both add calls, lastIndex - 1 is the last capsule note: three notes make
                // five items, and the update runs at i = 3. With no notes, it runs on the start
                // marker at i = 0.
                value.forEachIndexed { i, chatNote ->
                    RoomManager.aiChat().insert(chatNote)
                    // 更新最后一条消息进入列表
                    if (i == value.lastIndex - 1) {
                        // The result is only logged, so a zero or failed update stops neither the
                        // inserts nor the emit.
                        val update = msgDao(viewModel).updateWhenSendMsg(
                            role.orEmpty(), chatNote.timestamp,
                            chatNote.getContent(),
                            3,
                            chatNote.chatMsgType
                        )
                        KLog.i("CapsuleChatViewModel", "加载记忆胶囊 update =$update")
                    }
                }
                // Downstream receives the upstream list object itself, which now holds the two
                // markers.
                collector.emit(value)
            }
        })

    }

}
