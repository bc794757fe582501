/*
 * Holds one message-centre entry. parseFormChatNote fills it in place from a stored chat record.
 */
package com.ixbevia.coslove.bean

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

data class MsgCenterItem(
    var msgId: String? = null,
    var tittle: String? = null,
    var desc: String? = null,
    var timeStamp: Long = 0L,
    var jumpUrl: String? = null,
    var icon: String? = null,
    var isRead: Boolean = false
) {
    /**
     * A null record leaves every field unchanged. Otherwise the record's content becomes the
     * title, and its notify content becomes the description.
     */
    fun parseFormChatNote(bean: ChatMsgInfo?) {
        bean ?: return
        this.msgId = bean.chatMsgId
        this.tittle = bean.content
        this.desc = bean.notifyContent
        this.timeStamp = bean.timestamp
        this.jumpUrl = bean.notifyJumpUrl
        this.icon = bean.imgUrl
        this.isRead = bean.isRead
    }
}
