/*
 * Inflates the mode-switch layout into itself and exposes the binding so callers can reach its
 * views.
 */
package com.ixbevia.coslove.mvp.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ixbevia.coslove.databinding.LayoutChatModeSwitchBinding

/**
 * 聊天输入栏里的聊天模式切换入口，ivMode 显示当前模式
 */
class ChatModeSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attached to this view during construction; the setter is private, so outside code can only
     * read the binding.
     */
    var binding: LayoutChatModeSwitchBinding? =
        LayoutChatModeSwitchBinding.inflate(LayoutInflater.from(context), this, true)
        private set
}
