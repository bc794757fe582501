package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.chat.livechat.LiveChatMsgReceive
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.mvp.chatlist.getContent
import com.ixbevia.coslove.utils.DeviceUtils
import com.ixbevia.lib.common.utils.AppUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds an image message for every existing, non-empty file, stores it and updates the session note;
 * after the last path it scrolls the chat to the bottom and hands the results to [callback] on the main thread.
 */
internal class LiveChatImageShatterAddImageMsgsClosure(
    private val pathList: MutableList<String>,
    private val results: MutableList<Pair<File, ChatMsgInfo>>,
    private val sessionId: String,
    private val receiverId: String,
    private val callback: (results: MutableList<Pair<File, ChatMsgInfo>>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pathList.forEach { filePath ->
            if (filePath.isNotEmpty()) {
                val file = File(filePath)
                // A missing or zero-length file is skipped without a message, so results can hold
                // fewer entries than pathList.
                if (file.exists() && file.length() != 0L) {
                    val msg = ChatMsgInfo.newSendMsg().apply {
                        chatMsgType = "image".toMsgType().value
                        chatSessionId = sessionId
                        this.toUserId = receiverId
                        imageFilePath = filePath
                        this.needToCheckTimeOut = true
                        // A receiverId of "0" marks a group message, and chatDataType selects the
                        // table used by RoomManager.liveChat.
                        this.chatDataType = if (receiverId == "0") "liveChatGroupMsg" else "liveChatMsg"
                        this.senderType = 0
                    }

                    // The message is added to results before it is stored, so the callback sees
                    // every message inserted in this run.
                    results.add(Pair(file, msg))
                    RoomManager.liveChat(msg.chatDataType).insertReplace(msg)

                    scope.msgDao().getMessageNote(msg.chatSessionId ?: "")?.let { session ->
                        session.content = msg.getContent()
                        session.timestamp = msg.timestamp
                        session.chatMsgType = msg.chatMsgType
                        val isNetConnection = DeviceUtils.isNetConnection(AppUtils.getContext())
                        // With no network connection, the session note is given state 2; otherwise
                        // its state is left as it was.
                        if (!isNetConnection) {
                            session.state = 2
                        }
                        CosLoveRoomDb.msgDao().update(session)
                    }

                    LiveChatMsgReceive.insertMsg(msg)
                }
            }
        }
        // Once every path is handled, the scroll and the callback run on the main thread if there
        // is any message; the loop runs on the caller's dispatcher.
        if (results.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                LiveChatMsgReceive.scrollToBottom(200L)
                callback(results)
            }
        }
    }
}
