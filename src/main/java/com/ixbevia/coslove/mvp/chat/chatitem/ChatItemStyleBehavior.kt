/*
 * Lets ChatItemStyleCreator swap how a chat row is built. An implementation supplies the root view
 * and its ChatItemStyleLayout, the bubble content layout per message type, and the bubble
 * backgrounds. It also provides hooks that fill in text, image and voice content.
 */
package com.ixbevia.coslove.mvp.chat.chatitem

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

interface ChatItemStyleBehavior {
    @LayoutRes
    fun getRootLayoutRes(): Int

    @LayoutRes
    fun getItemLayoutRes(chatMsgType: Int): Int
    /**
     * Called by the creator after the bubble content is inflated and its background set, and
     * before the time label and type handlers.
     */
    fun createChildView()
    fun getItemView(): ViewGroup?
    fun createView(creatingContext: Context, layoutInflater: LayoutInflater): ViewGroup
    fun getChatItemStyleLayout(root: ViewGroup): ChatItemStyleLayout?

    fun handlerTextLayout(context: Context, note: ChatMsgInfo, isMe: Boolean)
    fun handlerImageLayout(context: Context, note: ChatMsgInfo, isMe: Boolean)
    fun handlerVoiceLayout(context: Context, note: ChatMsgInfo, isMe: Boolean)

    fun getBgResForMe(isTypeImage: Boolean): Int
    fun getBgResForElse(): Int
}
