/*
 * Exposes a fixed list of chat messages through the IChatMsgListData binder interface, returning
 * the list it was built with.
 */
package com.ixbevia.coslove.mvp.capsule.aidl

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

class ChatMsgListDataStub(private val data: List<ChatMsgInfo>) : IChatMsgListData.Stub() {

    override fun getMsgList(): List<ChatMsgInfo> {
        return data
    }

}
