/*
 * Text provider for the other party's messages, registered under TYPE_TEXT_ELSE. It chooses the
 * colour for bracketed action text: a colour from the character when that character has both a
 * bubble and a colour set, and otherwise a fixed colour picked by the message's chat model.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import com.ixbevia.coslove.manager.chat.ChatMsgType
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.orEmpty

class ChatTextOtherProvider(
    mContext: Context,
    mAdapter: ChatDetailAdapter
) : ChatTextProvider(mContext, mAdapter) {

    override fun isSelf() = false

    override fun viewType() = ChatMsgType.TYPE_TEXT_ELSE.value


    override fun getItalicColor(item: ChatMsgInfo?): String {
        return CharacterManager.characterInfo(memberId())?.let {
            if (!it.bubble.isNullOrEmpty() && !it.color.isNullOrEmpty()) {
                // The fallback makes an ARGB string by putting B3 in as the alpha, so "#FF5682"
                // becomes "#B3FF5682".
                it.italicColor.orEmpty(it.color?.replace("#","#B3"))
            } else {
                // Chat models 1 to 4 each get their own translucent colour; any other value, or
                // null, gets grey.
                when (item?.chatModel) {
                    1 -> "#B37236BC"
                    2 -> "#99FF5682"
                    3 -> "#B31AAEC2"
                    4 -> "#B3000000"
                    else -> "#6c6c6c"
                }
            }
        } ?: when (item?.chatModel) {
            1 -> "#B37236BC"
            2 -> "#99FF5682"
            3 -> "#B31AAEC2"
            4 -> "#B3000000"
            else -> "#6c6c6c"
        }
    }
}
