/*
 * Renders a text message in an AI group chat, building on BaseAIGroupHolder, which supplies data,
 * findView and binding. onBind runs the base bind first and then fills the message text. Messages
 * with mentions get mention text; otherwise, parenthesised action text is restyled in italics. It
 * then sets the text colour by sender and routes mention taps to a role info web page. It also
 * lays out the quote block by quote type and revoke state, and decides whether the resend button
 * is visible.
 */
package com.ixbevia.coslove.mvp.groupchat.holder

import android.graphics.Color
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorInt
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.mvp.groupchat.AIGroupConst
import com.ixbevia.coslove.utils.Spanny
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.widget.EmojiTextView
import java.util.regex.Pattern

class AIGroupTextHolder(data: ChatMsgInfo?) : BaseAIGroupHolder(data) {
    @Suppress("RegExpRedundantEscape")
    private val aiActionPattern = "\\(.*?\\)|（.*?）"

    private val pattern = Pattern.compile(aiActionPattern)

    override fun getContentLayoutRes(): Int {
        return R.layout.item_ai_group_chat_msg_text
    }

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        // The base bind runs before any view below is looked up or filled.
        super.onBind(holder)
        val tvMsgContent = R.id.tvMsgContent.findView<EmojiTextView>()
        // A mention list with a positive size takes the mention path. A null size goes through
        // orDef before the comparison.
        if (data?.aitInfoList?.size.orDef() > 0) {
            tvMsgContent?.setTextWithAit(data?.content, data?.aitInfoList)
        } else {
            val content = data?.content ?: ""
            val matcher = pattern.matcher(content)
            val span = Spanny(content)
            // Each match is styled in turn. For example, "(smiles) hi (nods)" produces two groups,
            // and each gets italic plus a colour span.
            while (matcher.find()) {
                //这里是抓到的括号的值 包括括号
                val grp = matcher.group()
                if (content.indexOf(grp) != -1) {
                    // Action text is translucent white on self-sent messages and grey on messages
                    // from others.
                    val colorRes = if (isSelf()) "#99FFFFFF" else "#6c6c6c"
                    span.findAndSpan(grp, ForegroundColorSpan(colorRes.parseColor()), StyleSpan(Typeface.ITALIC))
                }
            }
            tvMsgContent?.text = span
        }
        @ColorInt val color = if (isSelf()) Color.WHITE else Color.BLACK
        tvMsgContent?.setTextColor(color)
        // Taps on the "all" mention are ignored. Any other uid opens the role info page with that
        // uid as the "role" parameter.
        tvMsgContent?.setOnAtClickListener { uid ->
            if (uid == "all") return@setOnAtClickListener
            WebUrl.ROLE_INFO_PAGE.webParams(
                "role", uid
            ).navToWebPager()
        }
        // Only hasQuote == 1 shows the quote block. Voice quotes use the voice row, other quotes
        // use the text row, and a revoked quote shows a fixed notice instead of its content.
        if (data?.hasQuote == 1) {
            binding?.quoteLayout?.visibility = View.VISIBLE
            val quoteInfo = data?.quoteInfo
            if (quoteInfo?.quoteType.isTypeVoice()) {
                binding?.quoteVoice?.visibility = View.VISIBLE
                binding?.quoteContent?.visibility = View.GONE
                if (quoteInfo?.quoteIsRevoke == 1) {
                    binding?.quoteVoiceText?.text = "该消息已撤回"
                    binding?.quoteVoiceImage?.visibility = View.GONE
                    binding?.quoteVoiceText2?.text = ""
                } else {
                    // A voice quote shows the quoted nickname and its length in seconds.
                    binding?.quoteVoiceText?.text = "回复 ${quoteInfo?.quoteNickname}:"
                    binding?.quoteVoiceImage?.visibility = View.VISIBLE
                    binding?.quoteVoiceText2?.text = "${quoteInfo?.quoteSeconds}″"
                }
            } else {
                binding?.quoteVoice?.visibility = View.GONE
                binding?.quoteContent?.visibility = View.VISIBLE
                if (quoteInfo?.quoteIsRevoke == 1) {
                    binding?.quoteContent?.text = "该消息已撤回"
                } else {
                    binding?.quoteContent?.text = quoteInfo?.quoteContent
                }
            }
        } else {
            binding?.quoteLayout?.visibility = View.GONE
        }
        // When multiSelect is true, isInputIng must be non-null here, or the !! throws.
        val isMultiSelect = data?.multiSelect == true && !data?.isInputIng!!
        // Resend is shown only on the last row, for a message not sent by self, outside the
        // first-entry state. It also needs reset enabled, no input in progress and multi-select
        // off. For example, the user's own last message always hides it.
        val isResetVisible = if ((!isSelf() && (holder.modelPosition == holder.adapter.lastIndex) && AIGroupConst.isFirstInAIGroupChat.not())) {
            data?.enableShowResetBtn == true
                    && data?.isInputIng == false
                    && !isMultiSelect
        } else {
            false
        }
        binding?.btnResend?.visibility = if (isResetVisible) View.VISIBLE else View.GONE
    }
}
