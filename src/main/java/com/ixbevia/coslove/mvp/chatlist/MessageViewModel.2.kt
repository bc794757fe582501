package com.ixbevia.coslove.mvp.chatlist

import android.text.TextUtils

import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.utils.threadpool.threadPool
import com.ixbevia.lib.common.utils.CommonDataManager

/**
 * Returns true when the message should be kept. Exclusive roles keep only non-empty content,
 * notify-type messages are dropped while the user's "key_hide_msg_center" flag is "1", and
 * everything else is kept.
 */
fun MessageNote.filterNotifyMsgTag(belongUserId: String): Boolean{
    return if (RoleInfoManager.getRoleExtraInfo(role)?.exclusive == 1) {
        content?.isNotEmpty() == true
    } else if (isTypeNotify(chatMsgType)) {
        val hideMsgCenter = TextUtils.equals("1", CommonDataManager.getInstance().getPrivateDataStringValueByKey(belongUserId, "key_hide_msg_center"))
         !hideMsgCenter
    } else {
        true
    }
}
fun String.insertTheaterMsg(theaterId: String, nickname: String, avatarUrl: String, content: String, currentChapter: Int)
{
    threadPool(this) {
        // Upserts one row per theater, keyed by theaterId through the role field. An existing row
        // only gets its display fields and chapter refreshed, so its timestamp and state stay as
        // they were.
        msgDao(this).getMessageNote(theaterId)?.run {
            this.nickname = nickname
            this.avatarUrl = avatarUrl
            this.content = content
            this.currentChapter = currentChapter
            // Inside run, this is the MessageNote, so the receiver string has to be reached
            // through the label.
            msgDao(this@insertTheaterMsg).update(this)
        } ?: run {
            val msg = MessageNote().apply {
                role = theaterId
                belongUserId = this@insertTheaterMsg
                this.nickname = nickname
                this.avatarUrl = avatarUrl
                this.chatMsgType = MsgType.CHAT_TYPE_TEXT.value
                // Only a new row gets a timestamp, which sets its initial place by time.
                timestamp = TimeManager.currentTimeMillis()
                this.content = content
                this.state = 3
                this.liveChat = 1
                this.liveChatType = 5
                this.currentChapter = currentChapter
            }
            msgDao(this@insertTheaterMsg).insert(msg)
        }
    }
}
