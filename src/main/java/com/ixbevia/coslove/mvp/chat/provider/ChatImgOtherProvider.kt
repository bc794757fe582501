/*
 * Renders image rows as messages from the other party under TYPE_IMAGE_ELSE, so locked images show
 * their mask.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context

import com.ixbevia.coslove.manager.chat.ChatMsgType
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter

class ChatImgOtherProvider(
    mContext: Context, mAdapter: ChatDetailAdapter
) : ChatImageProvider(mContext, mAdapter) {

    override fun isSelf(): Boolean = false

    override fun viewType(): Int = ChatMsgType.TYPE_IMAGE_ELSE.value

}
