/*
 * Contract for one chat message type: its type string, whether timeout applies, and conversion of
 * the JSON into a ChatMsgInfo.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

interface IMessagePkgFactory {
    /**
     * 设置需要处理的消息类型
     */
    fun getMessageType(): String

    /**
     * 判断当前消息是否超时
     */
    fun checkTimeOut(): Boolean

    /**
     * 包装成本地消息类型
     */
    fun packMessage(msgOb: JSONObject): ChatMsgInfo?

}
