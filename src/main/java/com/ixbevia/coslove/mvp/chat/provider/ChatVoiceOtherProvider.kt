/*
 * Voice bubble for messages from the other side: it reports isSelf false and the TYPE_VOICE_ELSE
 * view type, and overrides getContent so that each bracketed segment of the text under the bubble
 * is greyed and italicised.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.ixbevia.coslove.manager.chat.ChatMsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.utils.Spanny
import java.util.regex.Matcher
import java.util.regex.Pattern

class ChatVoiceOtherProvider constructor(
    mContext: Context,
    mAdapter: ChatDetailAdapter
) : ChatVoiceProvider(mContext, mAdapter) {

    /**
     * Matches the shortest run inside ASCII or full-width parentheses, brackets included; for
     * example "hi (smiles) ok（waves）" yields "(smiles)" and "（waves）", and "(a)(b)" yields two
     * matches, not one.
     */
    val aiActionPattern = "\\(.*?\\)|（.*?）"

    override fun isSelf(): Boolean = false


    override fun viewType(): Int = ChatMsgType.TYPE_VOICE_ELSE.value

    override fun getContent(item: ChatMsgInfo?): CharSequence? {
        if (item == null) return null
        val content = item.content
        content ?: return null
        val p = Pattern.compile(aiActionPattern)
        val matcher: Matcher = p.matcher(item.content ?: "")
        val result = Spanny(content)
        while (matcher.find()) {
            val group = matcher.group()
            if (content.indexOf(group) != -1) {
                result.findAndSpan(
                    group,
                    ForegroundColorSpan(Color.parseColor("#6c6c6c")),
                    StyleSpan(Typeface.ITALIC)
                )
            }
        }
        return result
    }
}
