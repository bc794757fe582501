/*
 * Shared binding for text chat messages; each subclass says whether the row is the user's own and
 * gives the colour for action text. onBind decides whether the retry button shows, picks the reply
 * colour from the chat model or the character's bubble colour, and sets the content. It also sends
 * retry and upgrade-tip clicks to the adapter's onItemChildClick. getContent colours and
 * italicises each bracketed segment of the text.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.BaseChatViewHolder
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.utils.Spanny
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.widget.EmojiTextView
import java.util.regex.Matcher
import java.util.regex.Pattern

abstract class ChatTextProvider(
    mContext: Context,
    mAdapter: ChatDetailAdapter
) : BaseChatProvider(mContext, mAdapter) {
    /**
     * Matches the shortest run inside ASCII or full-width parentheses, such as "(smiles)" or
     * "（waves）"; the lazy quantifier keeps two bracketed groups on one line apart.
     */
    private val aiActionPattern = "\\(.*?\\)|（.*?）"

    abstract fun getItalicColor(item: ChatMsgInfo?): String
    override fun getItemLayout(): Int = R.layout.item_chat_msg_text
    override fun onBind(holder: BaseChatViewHolder, position: Int, item: ChatMsgInfo?) {
        super.onBind(holder, position, item)

        // 过滤掉添加聊天模型的tips 类型
        var lastUserPosition = mAdapter.items.lastIndex
        val lastItem = mAdapter.items.getOrNull(mAdapter.items.lastIndex)
        if (lastItem != null && lastItem.chatMsgType == MsgType.CHAT_TYPE_CHAT_FIRST_NOTICE.value) {
            lastUserPosition -= 1
        }
        val isMultiShow = item?.multiSelect.orDef() && item != null && !item.isInputIng

        //重试按钮
        val isResendShow = !isSelf() && position == lastUserPosition && !ChatConst.isFirstInAIChat && item != null && !item.isInputIng && !isMultiShow && !(item.pushType == 1 || item.pushType == -1)
        holder.btnResend.isVisible = isResendShow
        //回复文本颜色
        var replyTextColor = when (item?.chatModel) {
            1 -> "#7236BC".parseColor()
            2 -> "#FF5682".parseColor()
            3 -> "#1AAEC2".parseColor()
            4 -> "#000000".parseColor()
            else -> Color.BLACK
        }
        CharacterManager.characterInfo(memberId())?.let {
            // A character with both a bubble and a colour set overrides the chat-model colour.
            if (!it.bubble.isNullOrEmpty() && !it.color.isNullOrEmpty()) {
                replyTextColor = it.color.orEmpty("#000000").parseColor()
            }
        }
        //内容
        itemView?.findViewById<EmojiTextView>(R.id.tvMsgContent)?.run {
            // While the reply is still being typed, the text is left blank.
            text = if (item?.isInputIng == true) "" else getContent(item)
            setTextColor(if (isSelf()) Color.WHITE else replyTextColor)
        }

        //重试按钮
        holder.btnResend.clickWithTrigger {
            mAdapter.onItemChildClick(holder.btnResend, position)
        }
        // 聊天模型升级提示
        holder.chatModelUpgradeTip.clickWithTrigger {
            mAdapter.onItemChildClick(holder.chatModelUpgradeTip, position)
        }
    }


    fun getContent(item: ChatMsgInfo?): CharSequence? {
        if (item == null) return null
        val content = item.content ?: return null
        val pattern: Pattern = Pattern.compile(aiActionPattern)
        val matcher: Matcher = pattern.matcher(content)
        val span = Spanny(content)
        while (matcher.find()){
            val gatherContent = matcher.group()
            val indexOf = content.indexOf(gatherContent)
            if(indexOf != -1){
                // The colour string is parsed again for each match, so getItalicColor must return
                // a form that Color.parseColor accepts, such as "#AARRGGBB"; any other form
                // throws.
                span.findAndSpan(
                        gatherContent,
                        ForegroundColorSpan(Color.parseColor(getItalicColor(item))),
                        StyleSpan(Typeface.ITALIC)
                )
            }
        }
        return span
    }
}
