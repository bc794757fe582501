/*
 * Sets the chat item style creator's avatar to the given message's avatar URL.
 */
package com.ixbevia.coslove.mvp.groupchat.view

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.chatitem.ChatItemStyleCreator

internal class AIGroupMsgShareLayoutSetUpShareImageInfoViewClosure1x2(private val info: ChatMsgInfo) :
    (ChatItemStyleCreator) -> Unit {
    override fun invoke(create: ChatItemStyleCreator) {
        create.avatarUrl(info.avatarUrl)
    }
}
