/*
 * Picks the list item layout for each chat message from its chatMsgType. The checks run in order:
 * introduce, restart, capsule start, then capsule end. The first match wins, so a type that passes
 * several checks gets the earliest layout. Any type that matches none of them falls back to the
 * abstract message layout.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeCapsuleEnd
import com.ixbevia.coslove.mvp.chatlist.isTypeCapsuleStart
import com.ixbevia.coslove.mvp.chatlist.isTypeIntroduce
import com.ixbevia.coslove.mvp.chatlist.isTypeRestart

class AIGroupChatRecycleViewShatterImpl : Shatter(), IAIGroupChatRecycleViewShatter {

    /**
     * item的layout， 多种占位.
     */
    override fun recycleViewItemLayout(info: ChatMsgInfo): Int = when {
        info.chatMsgType.isTypeIntroduce() -> R.layout.item_ai_group_chat_msg_desc
        info.chatMsgType.isTypeRestart() -> R.layout.item_ai_group_chat_msg_restart
        info.chatMsgType.isTypeCapsuleStart() -> R.layout.item_chat_msg_capsule_start
        info.chatMsgType.isTypeCapsuleEnd() -> R.layout.item_chat_msg_capsule_end
        else -> R.layout.item_ai_group_chat_msg_abstract
    }
}
