package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.utils.kt.eventBus

/**
 * Counts the unread messages of the stored chat list and posts the total as
 * KEY_REFRESH_UNREAD_NUM; muted sessions and entries of switched-off chats are not counted.
 */
object UnReadMsgNumManager {

    fun requestUnReadMsgNum() {
        val msgList = msgDao().getAllMessageList().toMutableList()
        // Entries are removed before the mute filter, so neither removed nor muted sessions add to
        // the badge total.
        msgList.removeAllUnNeedMsg()
        "KEY_REFRESH_UNREAD_NUM".eventBus(msgList.filter { it.notDisturb == 0 }.sumOf { it.infoNum })
    }
}
