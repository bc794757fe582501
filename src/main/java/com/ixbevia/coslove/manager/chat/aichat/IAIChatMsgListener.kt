/*
 * Callback contract the AI chat message manager uses to push message inserts, updates, send
 * failures, and list or energy refreshes to the chat screen.
 */
package com.ixbevia.coslove.manager.chat.aichat

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

interface IAIChatMsgListener {
    fun insertInputIngMsg(msg: ChatMsgInfo)
    fun insertSelfMsg(msg: ChatMsgInfo)
    fun insertElseMsg(msg: ChatMsgInfo)
    fun updateMsg(msg: ChatMsgInfo)

    fun updateMsgStatus(msg: ChatMsgInfo)

    fun updateMsgSendFail(msgId: String, role: String)

    fun refreshMsgList(role:String?)
    fun handlerMsgChangeWhenRefMsgList()//刷新消息列表时
    fun refreshEnergy()//刷新精力值
}
