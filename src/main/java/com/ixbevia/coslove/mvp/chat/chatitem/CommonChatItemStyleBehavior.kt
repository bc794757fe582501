/*
 * A base behavior. It inflates layout_base_chat_item_style unless a subclass returns a ready row
 * from getItemView, and treats the root itself as the ChatItemStyleLayout. Its child-view and
 * content hooks do nothing. Subclasses must still supply the layout resources and bubble
 * backgrounds.
 */
package com.ixbevia.coslove.mvp.chat.chatitem

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

abstract class CommonChatItemStyleBehavior : ChatItemStyleBehavior {
    override fun createView(creatingContext: Context, layoutInflater: LayoutInflater): ViewGroup {
        // getItemView is called twice here, so an override must return the same view both times.
        // Inflating with a null parent drops the root element's layout_ attributes.
        return if (getItemView() == null) layoutInflater.inflate(R.layout.layout_base_chat_item_style, null, false) as ViewGroup
        else getItemView()!!
    }

    override fun getItemView(): ViewGroup? {
        return null
    }

    override fun getChatItemStyleLayout(root: ViewGroup): ChatItemStyleLayout {
        // If root is not a ChatItemStyleLayout, this cast throws, and ChatItemStyleCreator.create
        // then returns its placeholder view.
        return root as ChatItemStyleLayout
    }

    override fun createChildView() {
    }

    override fun handlerTextLayout(context: Context, note: ChatMsgInfo, isMe: Boolean) {
    }


    override fun handlerImageLayout(context: Context, note: ChatMsgInfo, isMe: Boolean) {
    }

    override fun handlerVoiceLayout(context: Context, note: ChatMsgInfo, isMe: Boolean) {
    }

}
