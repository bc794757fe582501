/*
 * Builds and fills the message rows of an AI group chat. It inflates its own root layout into the
 * container from the base class, caches the child views in fields, and passes them to the base
 * class through getChatItemStyleLayout. handlerTextLayout then fills text rows with the nickname,
 * the message text and any quote. createView has to run before createChildView and
 * getChatItemStyleLayout, because those read the fields it sets; until then the fields are null.
 */
package com.ixbevia.coslove.mvp.groupchat.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatMessageView
import com.ixbevia.coslove.mvp.chat.chatitem.ChatItemStyleLayout
import com.ixbevia.coslove.mvp.chat.chatitem.CommonChatItemStyleBehavior
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.widget.EmojiTextView
import com.ixbevia.coslove.widget.InterceptLayout
import com.gcssloop.widget.RCImageView

open class AIGroupChatItemStyleBehavior : CommonChatItemStyleBehavior() {

    /**
     * These view references are filled by createView, and tvMsgContent by createChildView; each
     * stays null until that call has run.
     */
    var interceptLayout: InterceptLayout? = null
    var msgLayout: RelativeLayout? = null
    var checkbox: CheckBox? = null
    var tvTime: TextView? = null
    var tvNickName: TextView? = null
    var avatarView: RCImageView? = null
    var flContainer: ChatMessageView? = null
    var quoteLayout: ChatMessageView? = null
    var ivFail: ImageView? = null
    var quoteContent: EmojiTextView? = null
    var tvMsgContent: EmojiTextView? = null

    override fun getRootLayoutRes(): Int {
        return R.layout.item_ai_group_chat_msg_abstract
    }

    override fun getBgResForMe(isTypeImage: Boolean): Int {
        return R.drawable.shape_ai_group_chat_self_bg
    }

    override fun getBgResForElse(): Int {
        return R.drawable.shape_ai_group_chat_else_bg
    }


    /**
     * Only text and capsule-start messages get a layout here; any other type returns -1.
     */
    override fun getItemLayoutRes(chatMsgType: Int): Int {
        return when (chatMsgType) {
            MsgType.CHAT_TYPE_TEXT.value -> R.layout.item_ai_group_chat_msg_text
            MsgType.CHAT_TYPE_CAPSULE_START.value -> R.layout.item_ai_group_chat_msg_restart
            else -> -1
        }
    }

    /**
     * The container from super.createView is kept, but its children are replaced by this class's
     * root layout. Inflating with a null parent means the root element's own layout_ attributes
     * are not applied.
     */
    override fun createView(creatingContext: Context, layoutInflater: LayoutInflater): ViewGroup {

        val layout = super.createView(creatingContext, layoutInflater)

        val view = layoutInflater.inflate(
            getRootLayoutRes(), null, false
        )
        val rootLayout = view as ViewGroup
        interceptLayout = rootLayout.findViewById(R.id.rootLayout)
        msgLayout = rootLayout.findViewById(R.id.msgLayout)
        tvTime = rootLayout.findViewById(R.id.tvTime)
        avatarView = rootLayout.findViewById(R.id.avatarView)
        tvNickName = rootLayout.findViewById(R.id.tvNickName)
        flContainer = rootLayout.findViewById(R.id.flContainer)
        ivFail = rootLayout.findViewById(R.id.ivFail)
        quoteLayout = rootLayout.findViewById(R.id.quoteLayout)
        quoteContent = rootLayout.findViewById(R.id.quoteContent)
        checkbox = rootLayout.findViewById(R.id.checkbox)

        layout.removeAllViews()
        layout.addView(rootLayout)

        return layout
    }


    /**
     * Looks up the text view inside flContainer, so it finds nothing if createView has not set
     * flContainer or the text layout is not inside it yet.
     */
    override fun createChildView() {
        tvMsgContent = flContainer?.findViewById(R.id.tvMsgContent)
    }

    /**
     * Copies the cached views over the base layout's slots; tvNickName and tvMsgContent are not
     * passed on.
     */
    override fun getChatItemStyleLayout(root: ViewGroup): ChatItemStyleLayout {
        val layout=super.getChatItemStyleLayout(root)
        layout.msgLayout =msgLayout
        layout.rootLayout =interceptLayout
        layout.tvTime =tvTime
        layout.userAvatar =avatarView
        layout.flContainer =flContainer
        layout.ivFail =ivFail
        layout.checkbox =checkbox
        layout.quoteLayout =quoteLayout
        layout.quoteContent =quoteContent
        return layout
    }

    override fun handlerTextLayout(context: Context, note: ChatMsgInfo, isMe: Boolean) {
        // The nickname shows only on other people's messages, though its text is set either way.
        tvNickName?.visibility = if (!isMe) View.VISIBLE else View.GONE
        tvNickName?.text = note.nickname


        // When mentions are present, the text goes through setTextWithAit; otherwise null content
        // is shown as an empty string.
        if ((note.aitInfoList?.size.orDef() > 0)) {
            tvMsgContent?.setTextWithAit(note.content, note.aitInfoList)
        } else {
            tvMsgContent?.text = note.content ?: ""
        }

        tvMsgContent?.setTextSize(12F)

        // Only hasQuote == 1 shows a quote, and a revoked quote shows a fixed notice instead of
        // its content.
        if (note.hasQuote == 1) {
            quoteLayout?.visibility = View.VISIBLE
            quoteContent?.visibility = View.VISIBLE
            if (note.quoteInfo?.quoteIsRevoke == 1) {
                quoteContent?.text = "该消息已撤回"
            } else {
                quoteContent?.text = note.quoteInfo?.quoteContent
            }

        } else {
            // Only quoteLayout is hidden here; quoteContent keeps whatever visibility it had.
            quoteLayout?.visibility = View.GONE
        }


    }
}
