/*
 * Declares the callbacks that a chat screen implements, so that received, inserted, failed and
 * resent messages, session clears, finished image downloads and scroll requests can be pushed to
 * it.
 */
package com.ixbevia.coslove.manager.chat.livechat

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * insertMsg gives isForSend a default of false, so callers inserting received messages can leave
 * it out; Kotlin does not let overriding implementations declare a default of their own.
 */
interface LiveReceiveMsg {
    /** 有新消息 */
    fun receiveMsg(msg: ChatMsgInfo)

    /** 插入消息 */
    fun insertMsg(msg: ChatMsgInfo, isForSend: Boolean = false)

    /** 刷新消息列表 */
    fun refreshMsgList(chatSessionId: String?)

    /** 更新消息状态 */
    fun updateMsgFail(msg: ChatMsgInfo)

    /** 清理消息*/
    fun clearMsg(chatSessionId: String?)

    /** 重发消息成功要做的处理 */
    fun insertResendSuccessMsg(msg: ChatMsgInfo)

    /** 发送消息失败需要插入失败信息 */
    fun sendFailType(chatSessionId: String?)

    /** 下载完成后的处理 */
    fun refImageWhenDownloadSuccess(msgId: String?)

    /** 刷新消息列表时要处理的工作 */
    fun handlerMsgChangeWhenRefMsgList()

    /** 滚动到底部*/
    fun scrollToBottom(delayMillis: Long)
}
