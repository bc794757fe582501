/*
 * Supplies normal capsule preview settings: 5 dp top and bottom margins for message content,
 * converted to pixels, and the saved avatar for every message, whatever the note.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.getDp2px

class CapsuleNormalPreviewShatter : Shatter(), ICapsulePreviewShatter {
    override fun tvMsgContentMarginTop(): Int {
        return 5.getDp2px()
    }

    override fun tvMsgContentMarginBottom(): Int {
        return 5.getDp2px()
    }

    override fun preItemMsgAvatar(note: ChatMsgInfo): String? {
        return getSaveData("avatar") as String?
    }
}
