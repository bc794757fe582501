package com.ixbevia.coslove.mvp.chat

/**
 * Exposes the AI chat screen's current session, so incoming messages of that session can be
 * marked read.
 */
interface IAIChatAct {

    /**
     * 当前聊天页面的会话id，没有会话时为空
     */
    fun getSessionID(): String?
}
