/*
 * Turns each JSON value from the upstream flow into a list of capsule chat notes and emits that
 * list downstream, one list per upstream value. Each map entry in the "chats" array becomes a
 * ChatMsgInfo. Its sender and receiver come from isUserSend, and its timestamp is moved after
 * lastNote when it would fall earlier. Only text and voice notes are kept. The emitted type
 * matches the upstream that CapsuleChatViewModelLoadCapsuleMsgInlinedMapClosure2 expects.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CapsuleChatViewModelLoadCapsuleMsgInlinedMapClosure(
    private val upstream: Flow<Any?>,
    private val belongUserId: String?,
    private val role: String?,
    private val lastNote: ChatMsgInfo?
) : Flow<MutableList<ChatMsgInfo>> {

    override suspend fun collect(collector: FlowCollector<MutableList<ChatMsgInfo>>) {

        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // The cast expects a JSONObject; any other upstream value throws
                // ClassCastException and ends collection.
                val json = value as JSONObject
                val chats = json.getJSONArray("chats")

                val dbMsgList = mutableListOf<ChatMsgInfo>()
                // Iterates by index so chatIndex can feed the timestamp offset below. Entries that
                // are not maps give null and are skipped, but they still use up an index.
                repeat(chats.size) { chatIndex ->
                    // An entry that Gson parsed into a plain map is read as a JSONObject too.
                    val item = (chats[chatIndex] as? Map<*, *>)?.let { chats.getJSONObject(chatIndex) }
                    if (item != null) {
                        val isUserSend = item.getIntValue("isUserSend")
                        // An isUserSend of 1 makes belongUserId the sender and role the receiver.
                        // Any other value, including a missing key read as 0, swaps them.
                        val fromUserId = if (isUserSend == 1) belongUserId else role
                        val toUserId = if (isUserSend == 1) role else belongUserId
                        val chatNote = ChatMsgInfo().apply {
                            chatMsgId = item.getString("msgId")
                            this.role = this@CapsuleChatViewModelLoadCapsuleMsgInlinedMapClosure.role
                            this.fromUserId = fromUserId
                            this.toUserId = toUserId
                            this.belongUserId = this@CapsuleChatViewModelLoadCapsuleMsgInlinedMapClosure.belongUserId
                            this.chatMsgType = item.getString("contentType").toMsgType().value
                            this.content = item.getString("content")
                            this.imgUrl = item.getString("imgUrl")
                            this.maskImgUrl = item.getString("maskImgUrl")
                            this.voiceUrl = item.getString("voiceUrl")
                            this.seconds = item.getIntValue("seconds")
                            this.isRead = true
                            this.relatedId = item.getString("relatedId")
                            this.background = item.getString("background")//背景捕获
                            this.chatModel = ChatConst.chatMode
                            // Keep capsule messages ordered after the last existing note
                            this.timestamp = if (lastNote == null) {
                                item.getLongValue("createdAt")
                            } else {
                                val createdAt = item.getLongValue("createdAt")
                                if (createdAt < lastNote.timestamp) {
                                    // Example: lastNote.timestamp 1000, createdAt 900 and
                                    // chatIndex 3 give 1005. Adding chatIndex keeps shifted
                                    // entries in array order, and the +2 places even index 0 two
                                    // past lastNote.
                                    lastNote.timestamp + (chatIndex + 2)
                                } else {
                                    createdAt
                                }
                            }
                            // Flags the note as coming from a capsule; isRead above stores it as
                            // already read.
                            this.capsuleMsg = 1
                        }
                        // Notes of any other type are built but dropped, so the list can be
                        // shorter than chats, or empty.
                        if (chatNote.chatMsgType.isTypeVoice() || chatNote.chatMsgType.isTypeText()) {
                            dbMsgList.add(chatNote)
                        }
                    }
                }

                // Emits once per upstream value, even when the list is empty.
                collector.emit(dbMsgList)
            }
        })


    }

}
