/*
 * Decides whether to insert a local chat-tutorial message into an AI chat session, using a
 * day-of-year stamp stored in KvModel. Text that contains a bracket pair, full-width or ASCII,
 * only refreshes the stamp. Otherwise, once seven or more days have passed since the stamp, a
 * tutorial-type message from the session to the current member is built. It is written to Room on
 * a background thread and also passed straight to AIChatMsgListener.
 */
package com.ixbevia.coslove.mvp.chat

import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.chat.aichat.AIChatMsgListener
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.threadpool.threadPool
import java.util.Calendar
import java.util.UUID

object ChatUtils {
    fun checkAddChatTutorialMsg(sessionId: String?, text: String?) {
        if (text.isNullOrEmpty()) {
            return
        }
        val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // Both characters of a pair only need to appear somewhere in the text; their order is not
        // checked.
        val inBracket = (text.contains("（") && text.contains("）")) || (text.contains("(") && text.contains(")"))
        if (inBracket) {
            KvModel.chatTutorialShowDay = dayOfYear
            return
        }
        // Example: with a stamp of 100 and today being day 107, 100 + 7 <= 107, so the stamp
        // becomes 107 and the message is added. On day 106 nothing happens.
        if (KvModel.chatTutorialShowDay + 7 <= dayOfYear) {
            KvModel.chatTutorialShowDay = dayOfYear
            val info = ChatMsgInfo()
            info.belongUserId = info.memberId()
            info.role = sessionId
            info.fromUserId = sessionId
            info.toUserId = info.memberId()
            info.role = sessionId
            info.chatMsgId = UUID.randomUUID().toString()
            info.isRead = true
            info.content = ""
            info.chatEnum = ChatEnum.AI_CHAT
            info.chatMsgType = MsgType.CHAT_TYPE_CHAT_TUTORIAL.value
            info.timestamp = TimeManager.currentTimeMillis()
            // The listener is called without waiting for this insert to run.
            threadPool {
                RoomManager.aiChat().insertChatNoteMsg(info, false)
            }
            AIChatMsgListener.insertElseMsg(info)
        }
    }
}
