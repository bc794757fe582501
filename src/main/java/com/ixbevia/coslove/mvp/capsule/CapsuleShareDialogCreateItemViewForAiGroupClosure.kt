/*
 * Styles AI group chat rows in the capsule share dialog on top of AIGroupChatItemStyleBehavior,
 * using the same capsule bubble backgrounds. The text hook hides the nickname, colors the message
 * by sender and shows a quoted-message box only when the message carries a quote.
 */
package com.ixbevia.coslove.mvp.capsule

import android.content.Context
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.groupchat.view.AIGroupChatItemStyleBehavior
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.teltevia.autoxmlib.dsl.ShapeBuilder

/**
 * AI群聊消息Item
 */
class CapsuleShareDialogCreateItemViewForAiGroupClosure internal constructor() : AIGroupChatItemStyleBehavior() {

    override fun handlerTextLayout(context: Context, note: ChatMsgInfo, isMe: Boolean) {
        tvNickName?.isVisible = false
        tvMsgContent?.setAitTextColor("#575798")
        tvMsgContent?.setMarginTop(5.dp2px)
        tvMsgContent?.setMarginBottom(5.dp2px)
        // Text and size are assigned twice, and the later assignments win. The rendered size is
        // 12sp, and null content shows as empty text.
        tvMsgContent?.text = note.content
        tvMsgContent?.textSize = 15f
        tvMsgContent?.setTextColor((if (isMe) "#575798" else "#000000").parseColor())
        tvMsgContent?.text = note.content ?: ""

        tvMsgContent?.textSize = 12f

        // The quote box gets a rounded, semi-transparent white background with grey, 6dp-padded
        // text.
        quoteLayout?.run {
            background = ShapeBuilder()
                .solid("#99FFFFFF")
                .corner(14.0f)
                .build()
        }
        quoteContent?.setTextColor("#969696".parseColor())
        quoteContent?.setPadding(6.dp2px,6.dp2px,
            6.dp2px,6.dp2px)

        // Only a hasQuote value of 1 shows the quote, and any other value hides the whole quote
        // layout.
        if (note.hasQuote==1) {
            quoteLayout?.isVisible = true
            quoteContent?.isVisible = true
            // A quoteIsRevoke value of 1 replaces the quoted text with a fixed revoked-message
            // notice. A null quoteInfo leaves the text null.
            quoteContent?.text = if (note.quoteInfo?.quoteIsRevoke==1) {
                "该消息已撤回"
            } else {
                note.quoteInfo?.quoteContent
            }
        } else {
            quoteLayout?.isVisible = false
        }
    }

    /**
     * 重写父类方法,列表背景
     */
    override fun getBgResForMe(isTypeImage: Boolean) = R.drawable.shape_chat_self_bg_capsule

    /**
     * 重写父类方法,列表背景
     */
    override fun getBgResForElse() = R.drawable.shape_chat_else_bg_capsule
}
