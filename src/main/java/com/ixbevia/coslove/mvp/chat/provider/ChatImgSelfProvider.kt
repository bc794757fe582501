/*
 * Renders image rows as the user's own messages under TYPE_IMAGE_ME, using remote, local or mask
 * sources and opening the viewer on click.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context

import com.ixbevia.coslove.manager.chat.ChatMsgType
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter

class ChatImgSelfProvider(
    mContext: Context, mAdapter: ChatDetailAdapter
) : ChatImageProvider(mContext, mAdapter) {

    override fun isSelf(): Boolean = true

    override fun viewType(): Int = ChatMsgType.TYPE_IMAGE_ME.value
}
