/*
 * Restyles the group-chat emoji panel for story chat. The parent initView runs first, and then the
 * input bar and emoji area are restyled through getBinding_2(). Each styling step does nothing
 * when that binding is null.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import android.content.Intent
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupEmojiPanelImpl
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.parseColor
import net.center.blurview.ShapeBlurView

/**
 * 剧情聊天 - 表情面板。
 * 基于 [com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupEmojiPanelImpl]
 * 调整输入栏毛玻璃圆角、渐变背景与表情面板背景色。
 */
class StoryChatEmojiPanelImpl : AIGroupEmojiPanelImpl() {

    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)
        // Runs after super.initView, so these styles are applied over anything the parent set on
        // the same views.
        setInputGradient()
        setEmojiPanelBgColor()
    }

    /**
     * 输入框毛玻璃顶部圆角 + 遮罩色 #4D0F063C，并设置渐变背景图
     */
    private fun setInputGradient() {
        getBinding_2()?.let {
            // Gives the blur view new settings: 18dp radius on the first two corners, zero on the
            // last two, with a translucent tint overlay.
            it.blurViewReal.refreshView(
                ShapeBlurView.build(activity)
                    .setCornerRadius(
                        18f.dp2px, 18f.dp2px, 0f, 0f
                    ).setOverlayColor("#4D0F063C".parseColor())
            )
            it.inputBgView.setImageResource(R.drawable.ic_story_chat_gradient)
        }
    }

    /**
     * 设置表情面板背景色 #0F063C
     */
    private fun setEmojiPanelBgColor() {
        getBinding_2()?.let {
            it.emojiLayout.setBackgroundColor("#0F063C".parseColor())
        }
    }
}
