/*
 * Renders a text chat message in the shared chat row from BaseChatViewHolder, with
 * R.layout.item_chat_msg_text as its content area. onBind first runs the base binding and then
 * sets the message text, using @-mentions when the message carries any. It then picks the text
 * colour from the sender's character settings and shows at most one quote preview. Group messages,
 * marked by chatDataType "liveChatGroupMsg", use the quote views on the base binding. Private
 * messages use the quote views found in the content layout, and the unused set is hidden on every
 * bind.
 */
package com.ixbevia.coslove.mvp.live.chatworld.holder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.widget.EmojiTextView

/**
 * 文本
 */
class TextViewHolder(data: ChatMsgInfo) : BaseChatViewHolder(data) {


    /**
     * The content views looked up in onBind are all nullable, so a layout that lacks one of those
     * ids just skips that view's updates.
     */
    override fun getContentLayoutRes(): Int {
        return R.layout.item_chat_msg_text
    }

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        super.onBind(holder)
        val tvMsgContent: EmojiTextView? = holder.findView(R.id.tvMsgContent)
        val privateQuoteLayout: LinearLayout? = holder.findView(R.id.privateQuoteLayout)
        val privateQuoteText: EmojiTextView? = holder.findView(R.id.privateQuoteText)
        val privateQuoteVoice: LinearLayout? = holder.findView(R.id.privateQuoteVoice)

        val privateQuoteVoiceText: TextView? = holder.findView(R.id.privateQuoteVoiceText)
        val privateQuoteVoiceImage: ImageView? = holder.findView(R.id.privateQuoteVoiceImage)
        val privateQuoteVoiceText2: TextView? = holder.findView(R.id.privateQuoteVoiceText2)
        val msg = data

        // Mention info is used only when aitInfoList has at least one entry. A null list counts as
        // size 0 through orDef and falls to the plain branch, where null content becomes an empty
        // string.
        if ((msg?.aitInfoList?.size).orDef(0) > 0) {
            tvMsgContent?.setTextWithAit(msg?.content, data?.aitInfoList)
        } else {
            tvMsgContent?.text = msg?.content ?: ""
        }

        // If the sender has no character, or no bubble or colour is set, the text stays black.
        val characterInfo = CharacterManager.characterInfo(msg?.fromUserId)

        // 仅当角色设置了气泡且配置了颜色时才使用自定义文字颜色
        val color: Int = if (characterInfo?.bubble.isNullOrEmpty() || characterInfo?.color.isNullOrEmpty()) {
            Color.BLACK
        } else {
            // A colour string such as "#FF3366" is parsed here, with "#000000" as the fallback
            // passed to orEmpty.
            characterInfo?.color.orEmpty("#000000").parseColor()
        }

        tvMsgContent?.setTextColor(color)

        // Group chat is told apart from private chat only by this exact chatDataType value; any
        // other value, including null, takes the private quote path.
        val isWorld = msg?.chatDataType == "liveChatGroupMsg"

        // Only hasQuote equal to 1 shows a quote. Each branch sets both quote layouts and both
        // inner views explicitly, so no view keeps a visibility left over from an earlier bind.
        if (msg?.hasQuote == 1) {
            if (isWorld) {
                binding?.worldQuoteLayout?.visibility = View.VISIBLE
                privateQuoteLayout?.visibility = View.GONE
                if (isTypeVoice(msg.quoteInfo?.quoteType)) {
                    binding?.worldQuoteVoice?.visibility = View.VISIBLE
                    binding?.worldQuoteContent?.visibility = View.GONE
                    // A revoked voice quote shows the revoked notice, hides the voice icon and
                    // clears the seconds text so no old duration stays visible.
                    if (msg.quoteInfo?.quoteIsRevoke == 1) {
                        binding?.worldQuoteVoiceText?.text = "该消息已撤回"
                        binding?.worldQuoteVoiceImage?.visibility = View.GONE
                        binding?.worldQuoteVoiceText2?.text = ""
                    } else {
                        // World voice quotes name the quoted sender; with quoteSeconds 5 the
                        // second line reads 5″.
                        binding?.worldQuoteVoiceText?.text = "回复 ${msg.quoteInfo?.quoteNickname}:"
                        binding?.worldQuoteVoiceImage?.visibility = View.VISIBLE
                        binding?.worldQuoteVoiceText2?.text = "${msg.quoteInfo?.quoteSeconds}″"

                    }
                } else {
                    binding?.worldQuoteVoice?.visibility = View.GONE
                    binding?.worldQuoteContent?.visibility = View.VISIBLE

                    if (msg.quoteInfo?.quoteIsRevoke == 1) {
                        binding?.worldQuoteContent?.text = "该消息已撤回"
                    } else {
                        binding?.worldQuoteContent?.text = msg.quoteInfo?.quoteContent
                    }


                }


            } else {
                binding?.worldQuoteLayout?.visibility = View.GONE
                privateQuoteLayout?.visibility = View.VISIBLE

                if (isTypeVoice(msg.quoteInfo?.quoteType)) {
                    privateQuoteVoice?.visibility = View.VISIBLE
                    privateQuoteText?.visibility = View.GONE


                    if (msg.quoteInfo?.quoteIsRevoke == 1) {
                        privateQuoteVoiceText?.text = "该消息已撤回"
                        privateQuoteVoiceImage?.visibility = View.GONE
                        privateQuoteVoiceText2?.text = ""
                    } else {
                        // Private voice quotes show only the reply label, without the nickname
                        // used in the world branch.
                        privateQuoteVoiceText?.text = "回复:"
                        privateQuoteVoiceImage?.visibility = View.VISIBLE
                        privateQuoteVoiceText2?.text = "${msg.quoteInfo?.quoteSeconds}″"
                    }
                } else {
                    privateQuoteVoice?.visibility = View.GONE
                    privateQuoteText?.visibility = View.VISIBLE

                    if (msg.quoteInfo?.quoteIsRevoke == 1) {
                        privateQuoteText?.text = "该消息已撤回"
                    } else {
                        privateQuoteText?.text = msg.quoteInfo?.quoteContent
                    }
                }
            }
        } else {
            // With no quote, both quote layouts are hidden whichever kind of chat this is.
            privateQuoteLayout?.visibility = View.GONE
            binding?.worldQuoteLayout?.visibility = View.GONE
        }

    }
}
