/*
 * Styles AI group and story rows on the cover editor, using the row's own view as the item
 * container. Own and other messages get separate capsule bubble backgrounds. Text rows show the
 * sender's nickname only on other people's messages, plus the content at 15sp.
 */
package com.ixbevia.coslove.mvp.capsule

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.groupchat.view.AIGroupChatItemStyleBehavior
import com.ixbevia.coslove.utils.kt.parseColor

class EditCoverAiGroupBehavior(
    val itemContainer: View,
    val modelPosition: Int,
    val chatNoteList: List<ChatMsgInfo>,
) : AIGroupChatItemStyleBehavior() {

    override fun getItemView(): ViewGroup
        = itemContainer as ViewGroup

    override fun getBgResForMe(isTypeImage: Boolean): Int {
        return R.drawable.shape_chat_self_bg_capsule
    }

    override fun getBgResForElse(): Int {
        return R.drawable.shape_chat_else_bg_capsule
    }

    /**
     * Own text is drawn in #575798 and others in black, so both bubble types keep the same colours
     * as the one-to-one style.
     */
    override fun handlerTextLayout(context: Context, note: ChatMsgInfo, isMe: Boolean) {
        tvNickName?.visibility = if (isMe) View.GONE else View.VISIBLE
        tvNickName?.text = note.nickname
        tvMsgContent?.text = note.content
        tvMsgContent?.setTextSize(15.0f)
        tvMsgContent?.setTextColor((if (isMe) "#575798" else "#000000").parseColor())
    }

}
