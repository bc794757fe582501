package com.ixbevia.coslove.mvp.chat.chatitem

import android.content.Context
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.inflate

/**
 * A shortcut that builds the style creator from this Context for one message.
 */
fun Context.createChatItemStyle(note: ChatMsgInfo) = ChatItemStyleCreator(this, note)

/**
 * Inflates the fixed layout for the last item in a shared list.
 */
fun Context.createShareLastItem(): View {
    return R.layout.layout_share_last_msg_item.inflate(this)
}
