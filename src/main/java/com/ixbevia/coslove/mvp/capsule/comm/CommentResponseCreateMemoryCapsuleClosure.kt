/*
 * Turns the chat messages chosen for a capsule into the request payload for creating it. Cover
 * messages become detailed entries that carry content, a content-type label, a message id and the
 * sender kind. Every message in the full list becomes a lighter entry with only its id, sender
 * kind and role. The two entry lists go into the map next to the capsule's own fields, each under
 * a fixed key.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import androidx.collection.ArrayMap
import com.ixbevia.coslove.bean.CreateCapsuleApiInfo
import com.ixbevia.coslove.bean.CreateCapsuleInfo
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.isMe
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body that builds the request parameters for creating a memory capsule
 * and emits them as a single map.
 */
internal class CommentResponseCreateMemoryCapsuleClosure(
    private val coverList: List<ChatMsgInfo>,
    private val allList: List<ChatMsgInfo>,
    private val role: String,
    private val title: String,
    private val type: Int,
    private val anonymousStatus: Int,
    private val description: String,
    private val sourceId: String,
    private val sourceType:Int) : suspend (FlowCollector<ArrayMap<String, Any>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ArrayMap<String, Any>>) {
        val coverChats = ArrayList<CreateCapsuleApiInfo>()
        val chats = ArrayList<CreateCapsuleInfo>()
        coverList.forEach {
            val info = CreateCapsuleApiInfo()
            info.content = it.content
            // Only four chat types get a named label, and video is labelled video_chat. Any other
            // chatMsgType value falls through to the fallback label, so it still yields an entry
            // instead of failing.
            info.contentType = when{
                it.chatMsgType == MsgType.CHAT_TYPE_TEXT.value ->{
                    "text"
                }
                it.chatMsgType == MsgType.CHAT_TYPE_IMAGE.value ->{
                    "image"
                }
                it.chatMsgType == MsgType.CHAT_TYPE_VOICE.value ->{
                    "voice"
                }
                it.chatMsgType == MsgType.CHAT_TYPE_VIDEO.value ->{
                    "video_chat"
                }
                else ->
                    "unknow"
            }

            info.msgId = it.chatMsgId
            // The sender kind is decided per message: "user" when fromUserId isMe, otherwise
            // "role". Only role entries get the sender id copied into role, so user entries leave
            // it unset.
            info.type = if (it.fromUserId.isMe()) "user" else "role"
            // The duration is copied only for voice entries; text, image and video entries are not
            // given seconds here.
            if (info.contentType == "voice") {
                info.seconds = it.seconds
            }
            if (!it.fromUserId.isMe()) {
                info.role = it.fromUserId
            }
            coverChats.add(info)
        }

        allList.forEach {
            val info = CreateCapsuleInfo()
            // A null chatMsgId becomes an empty string in the full list, whereas cover entries
            // copy the id exactly as it is.
            info.msgId = it.chatMsgId ?: ""
            info.type = if (it.fromUserId.isMe()) "user" else "role"
            if (!it.fromUserId.isMe()) {
                info.role = it.fromUserId
            }
            chats.add(info)
        }

        KLog.i("CommentResponse", "coverChats size=${coverChats.size}")
        KLog.i("CommentResponse", "chats size=${chats.size}")

        val map = ArrayMap<String, Any>()
        map["coverChats"] = coverChats
        map["role"] = role
        map["title"] = title
        map["type"] = type
        map["anonymousStatus"] = anonymousStatus
        map["description"] = description
        map["chats"] = chats
        map["sourceId"] = sourceId
        map["sourceType"] = sourceType
        // The map is emitted exactly once per collection. With both input lists empty it is still
        // sent, carrying empty coverChats and chats lists.
        collector.emit(map)
    }
}
