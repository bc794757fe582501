/*
 * Supplies a capsule preview with its message-content margins and each message's avatar string,
 * which may be null.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

interface ICapsulePreviewShatter {


    fun tvMsgContentMarginTop(): Int

    fun tvMsgContentMarginBottom(): Int

    fun preItemMsgAvatar(note: ChatMsgInfo): String?

}
