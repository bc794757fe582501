/*
 * Stores an outgoing voice message, updates its session's note, then on the main dispatcher adds
 * it to the live chat list, scrolls down and asks the view model to send the voice file. The
 * database work runs in the caller's context before the switch, so the message is written before
 * it appears in the list.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.chat.livechat.LiveChatMsgReceive
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.mvp.chatlist.getContent
import com.ixbevia.coslove.utils.DeviceUtils
import com.ixbevia.lib.common.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class LiveChatRecordShatterSendVoiceMsgClosure(
    private val msg: ChatMsgInfo,
    private val shatter: LiveChatRecordShatter,
    private val path: File
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RoomManager.liveChat(msg.chatDataType).insertReplace(msg)
        //更新房间数据
        val noteDao = scope.msgDao()
        // A null session id is looked up as an empty string, and when no note is found the note
        // update is skipped.
        val noteInfo = noteDao.getMessageNote(msg.chatSessionId ?: "")
        noteInfo?.let {
            it.content = msg.getContent()
            it.timestamp = msg.timestamp
            it.chatMsgType = msg.chatMsgType
            val hasNet = DeviceUtils.isNetConnection(AppUtils.getContext())
            // Without a network connection the note's state becomes 2; otherwise its stored state
            // is kept.
            if (hasNet.not()) {
                it.state = 2
            }
            CosLoveRoomDb.msgDao().update(it)
        }
        withContext(Dispatchers.Main) {
            LiveChatMsgReceive.insertMsg(msg)
            LiveChatMsgReceive.scrollToBottom(200)

            shatter.viewModel.sendVoice(msg, path)
        }
    }
}
