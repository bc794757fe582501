/*
 * An edit callback for chat messages that accepts a message or null and does nothing with it.
 */
package com.ixbevia.coslove.mvp.chat

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal object ChatDetailAdapterEditClosure: (ChatMsgInfo?)->Unit {
    override fun invoke(it: ChatMsgInfo?) {

    }
}
