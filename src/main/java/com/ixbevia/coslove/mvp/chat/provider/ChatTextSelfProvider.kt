/*
 * Text provider for the user's own messages under TYPE_TEXT_ME; onBind draws their text white, and
 * action text uses a fixed translucent white.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import com.ixbevia.coslove.manager.chat.ChatMsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter

class ChatTextSelfProvider(
    mContext: Context,
    mAdapter: ChatDetailAdapter
) : ChatTextProvider(mContext, mAdapter) {

    override fun isSelf() = true

    override fun viewType() = ChatMsgType.TYPE_TEXT_ME.value

    override fun getItalicColor(item: ChatMsgInfo?): String {
        return  "#99FFFFFF"
    }
}
