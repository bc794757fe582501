/*
 * Red-packet actions: load asset info, send, open at an index, show details.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

interface ILiveRedPacketShatter {
    fun getAssetInfo()

    fun sendRedPacket()

    fun openRedPacket(index: Int, chatMsgInfo: ChatMsgInfo?)

    fun openRedPacketDetail(chatMsgInfo: ChatMsgInfo?)
}
