/*
 * Sets preview layout for AI group and story chats: message content has zero top and bottom
 * margin, and each item's avatar is taken from that message's avatarUrl.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 *  preview of aiGroup
 */
class CapsuleAiGroupPreviewShatter : Shatter(), ICapsulePreviewShatter  {

    override fun tvMsgContentMarginTop(): Int {
        return 0
    }

    override fun tvMsgContentMarginBottom(): Int {
        return 0
    }

    override fun preItemMsgAvatar(note: ChatMsgInfo): String? {
        return note.avatarUrl
    }
}
