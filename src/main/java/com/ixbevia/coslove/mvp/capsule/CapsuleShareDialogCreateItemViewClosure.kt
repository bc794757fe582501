/*
 * Restyles chat rows for the capsule share dialog by overriding style hooks of
 * DefaultChatItemStyleBehavior. It swaps in capsule bubble backgrounds, shrinks text messages and
 * sizes voice bubbles by duration. Every view it touches is reached through a safe call, so an
 * unbound view is simply skipped.
 */
package com.ixbevia.coslove.mvp.capsule

import android.content.Context
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.chatitem.DefaultChatItemStyleBehavior
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.coslove.utils.kt.setMarginStart
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.teltevia.autoxmlib.dsl.ShapeBuilder

/**
 * 胶囊分享弹窗中的聊天列表样式定制
 */
class CapsuleShareDialogCreateItemViewClosure internal constructor() : DefaultChatItemStyleBehavior() {
    /**
     * 重写父类方法,列表背景
     */
    override fun getBgResForMe(isTypeImage: Boolean) = R.drawable.shape_chat_self_bg_capsule

    /**
     * 重写父类方法,列表背景
     */
    override fun getBgResForElse() = R.drawable.shape_chat_else_bg_capsule

    /**
     * 重写父类方法，文本消息的样式
     */
    override fun handlerTextLayout(context: Context, note: ChatMsgInfo, isMe: Boolean) {
        tvMsgContent?.run {
            // Top and bottom margins are zeroed for the compact dialog layout.
            setMarginTop(0)
            setMarginBottom(0)
            textSize = 13f
            text = note.content
            // The sender's own text is drawn in #575798, and other people's text in black.
            setTextColor((if (isMe) "#575798" else "#000000").parseColor())
        }
    }

    /**
     * 重写父类方法，语音消息样式
     */
    override fun handlerVoiceLayout(context: Context, note: ChatMsgInfo, isMe: Boolean) {
        val seconds = note.seconds.orDef()
        voicePlayDuration?.text = "$seconds″"
        // Thresholds are checked from largest to smallest, so the first match wins. For example, 8
        // seconds fails the 10 check and gets 74dp, while 3 seconds falls through to 57dp.
        when {
            seconds >=10 -> {
                layoutVoice?.layoutParams?.width = 102.dp2px
            }
            seconds >=7 -> {
                layoutVoice?.layoutParams?.width = 74.dp2px
            }
            seconds >=4 -> {
                layoutVoice?.layoutParams?.width = 67.dp2px
            }
            else -> {
                layoutVoice?.layoutParams?.width = 57.dp2px
            }
        }
        // The voice-to-text panel gets a rounded, semi-transparent white background, is offset by
        // 50dp and is indented 52dp from the start.
        voiceTextLayout?.run {
            background = ShapeBuilder()
                .corner(18f)
                .solid("#99FFFFFF")
                .build()
            setOffset(50.dp2px)
            setMarginStart(52.dp2px)
        }
        voiceTextLayout?.isVisible = true
        tvVoiceToText?.isVisible = false
        //未读状态
        val read = !isMe && !note.isRead
        redDot?.isVisible = read
        voiceContent?.text = note.content
    }
}
