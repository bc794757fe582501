/*
 * Styles one-to-one rows on the cover editor, using the row's own view as the item container and
 * capsule bubble backgrounds. Voice messages are switched to the text-share layout and filled by
 * the text handler, so they show their content as plain text. Every other message type keeps the
 * default layout.
 */
package com.ixbevia.coslove.mvp.capsule

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.chatitem.DefaultChatItemStyleBehavior
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.coslove.utils.kt.setMarginTop

class EditCoverNormalBehavior(
    val itemContainer: View
) : DefaultChatItemStyleBehavior() {

    override fun getItemView(): ViewGroup
        = itemContainer as ViewGroup

    override fun getBgResForMe(isTypeImage: Boolean): Int {
        return R.drawable.shape_chat_self_bg_capsule
    }

    override fun getBgResForElse(): Int {
        return R.drawable.shape_chat_else_bg_capsule
    }

    override fun getItemLayoutRes(chatMsgType: Int): Int {
        // Only voice messages are remapped; all other types fall through to the parent's layout.
        if (chatMsgType == MsgType.CHAT_TYPE_VOICE.value) {
            return R.layout.item_chat_msg_text_share
        }
        return super.getItemLayoutRes(chatMsgType)
    }

    override fun handlerTextLayout(context: Context, note: ChatMsgInfo, isMe: Boolean) {
        // Adds 5dp above and below the text inside the bubble.
        tvMsgContent?.setMarginTop(5.dp2px)
        tvMsgContent?.setMarginBottom(5.dp2px)
        tvMsgContent?.text = note.content
        tvMsgContent?.setTextSize(15.0f)
        tvMsgContent?.setTextColor((if (isMe) "#575798" else "#000000").parseColor())
    }

    override fun handlerVoiceLayout(context: Context, note: ChatMsgInfo, isMe: Boolean) {
        // Voice rows are filled like text rows, which matches the text layout chosen for them.
        handlerTextLayout(context, note, isMe)
    }
}
