/*
 * Declares the callbacks that a receiver of AI group chat messages implements to insert, update
 * and refresh messages, energy and the message list.
 */
package com.ixbevia.coslove.manager.chat.aigroup

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

interface AIGroupReceiveMsg {

    fun insertInputIngMsg(msg: ChatMsgInfo)

    fun insertSelfMsg(msg: ChatMsgInfo)

    fun insertElseMsg(msg: ChatMsgInfo)

    /**
     * Takes the description as plain text, unlike insertChapterDescMsg, which takes a ChatMsgInfo.
     */
    fun insertStoryDescriptionMsg(isFromReset: Boolean, description: String)

    fun insertChapterDescMsg(isFromReset: Boolean, msg: ChatMsgInfo)

    fun insertDescriptionMsg(description: String)

    fun updateMsg(msg: ChatMsgInfo)

    fun updateMsgStatus(msg: ChatMsgInfo)

    fun refreshEnergy()

    fun refreshMsgList(groupId: String)

    fun handlerMsgChangeWhenRefMsgList()

}
