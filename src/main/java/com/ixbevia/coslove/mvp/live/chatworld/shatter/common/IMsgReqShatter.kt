/*
 * Message loading contract: refresh the list, optionally scrolling, page from the first message's
 * id and time, and reconcile changes on refresh.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

interface IMsgReqShatter {

    fun refreshMsgList(isScroll: Boolean = false)

    fun nextPageMsgList(firstMsgId: String?, firstMsgTime: Long, faultTag: Int)

    fun handlerMsgChangeWhenRefMsgList(
        sessionId: String?,
        oldMsgList: MutableList<ChatMsgInfo>?
    )

}
