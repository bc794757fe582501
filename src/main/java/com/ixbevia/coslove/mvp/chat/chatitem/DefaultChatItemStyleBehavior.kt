/*
 * Builds the default chat message row and fills it per message type. createView inflates a custom
 * root layout into the base class's root and caches its child views in nullable fields.
 * createChildView then reads the content views from flContainer. getChatItemStyleLayout hands the
 * cached views to the shared layout object. The handler methods style text, image and voice
 * messages, so the fields must be set by createView and createChildView before any handler runs.
 * Text and text-colour choices depend on whether the sender is the current user and on the
 * message's chatModel value.
 */
package com.ixbevia.coslove.mvp.chat.chatitem

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatMessageView
import com.ixbevia.coslove.mvp.chatlist.adjustImageView
import com.ixbevia.coslove.utils.Spanny
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.setMarginStart
import com.ixbevia.coslove.widget.EmojiTextView
import com.ixbevia.coslove.widget.InterceptLayout
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import com.teltevia.glidedslib.loadImage
import com.gcssloop.widget.RCImageView
import java.util.regex.Pattern

open class DefaultChatItemStyleBehavior: CommonChatItemStyleBehavior() {

    // Action text wrapped in half-width or full-width parentheses
    private val aiActionPattern = "\\(.*?\\)|（.*?）"

    /**
     * The fields below start null and are filled only by createView. They stay null if the
     * inflated layout lacks the matching id.
     */
    var rootLayout: InterceptLayout? = null
    var tvTime: TextView? = null
    var checkboxLayout: RelativeLayout? = null
    var checkbox: CheckBox? = null
    var msgLayout: RelativeLayout? = null
    var userAvatar: RCImageView? = null
    var flContainer: ChatMessageView? = null
    var redDot: RCImageView? = null
    var tvVoiceToText: TextView? = null
    var btnResend: ImageView? = null
    var ivFail: ImageView? = null
    var voiceTextLayout: ChatMessageView? = null
    var voiceContent: TextView? = null
    var bubbleTopLeft: ImageView? = null
    var bubbleBottomLeft: ImageView? = null
    var bubbleTopRight: ImageView? = null
    var bubbleBottomRight: ImageView? = null

    /**
     * These four come from createChildView and are looked up inside flContainer, not the row root.
     */
    var tvMsgContent: EmojiTextView? = null
    var tvMsgImage: RCImageView? = null
    var layoutVoice: LinearLayout? = null
    var voicePlayDuration: TextView? = null


    /**
     * Keeps the base class's root container but replaces all its children with the layout from
     * getRootLayoutRes. The views are looked up on the detached customRoot first, and the tree is
     * attached last.
     */
    override fun createView(creatingContext: Context, layoutInflater: LayoutInflater): ViewGroup {
        val rootLayout = super.createView(creatingContext, layoutInflater)
        val customRoot = layoutInflater.inflate(getRootLayoutRes(), null, false) as ViewGroup
        this.rootLayout = customRoot.findViewById(R.id.rootLayout)
        this.tvTime = customRoot.findViewById(R.id.tvTime)
        this.checkboxLayout = customRoot.findViewById(R.id.checkboxLayout)
        this.checkbox = customRoot.findViewById(R.id.checkbox)
        this.msgLayout = customRoot.findViewById(R.id.msgLayout)
        this.userAvatar = customRoot.findViewById(R.id.userAvatar)
        this.flContainer = customRoot.findViewById(R.id.flContainer)
        this.redDot = customRoot.findViewById(R.id.redDot)
        this.tvVoiceToText = customRoot.findViewById(R.id.tvVoiceToText)
        this.btnResend = customRoot.findViewById(R.id.btnResend)
        this.ivFail = customRoot.findViewById(R.id.ivFail)
        this.voiceTextLayout = customRoot.findViewById(R.id.voiceTextLayout)
        this.voiceContent = customRoot.findViewById(R.id.voiceContent)
        this.bubbleTopLeft = customRoot.findViewById(R.id.bubbleTopLeft)
        this.bubbleBottomLeft = customRoot.findViewById(R.id.bubbleBottomLeft)
        this.bubbleTopRight = customRoot.findViewById(R.id.bubbleTopRight)
        this.bubbleBottomRight = customRoot.findViewById(R.id.bubbleBottomRight)
        rootLayout.removeAllViews()
        rootLayout.addView(customRoot)
        return rootLayout
    }

    /**
     * Resolves the content views from flContainer, so it needs createView to have run first. Each
     * one is null when the current item layout has no view with that id.
     */
    override fun createChildView() {
        tvMsgContent = flContainer?.findViewById(R.id.tvMsgContent)
        tvMsgImage = flContainer?.findViewById(R.id.tvMsgImage)
        layoutVoice = flContainer?.findViewById(R.id.layoutVoice)
        voicePlayDuration = flContainer?.findViewById(R.id.voicePlayDuration)
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.item_chat_msg_abstract_share
    }


    override fun getBgResForMe(isTypeImage: Boolean): Int {
        return if (isTypeImage) R.drawable.shape_chat_self_bg_image else R.drawable.shape_chat_self_bg_share
    }

    override fun getBgResForElse(): Int {
        return R.drawable.shape_chat_else_bg
    }

    /**
     * Maps a message type value to its content layout. Any type not listed gives -1, so callers
     * must check for it before inflating.
     */
    override fun getItemLayoutRes(chatMsgType: Int): Int {
        return when (chatMsgType) {
            MsgType.CHAT_TYPE_TEXT.value -> R.layout.item_chat_msg_text_share
            MsgType.CHAT_TYPE_IMAGE.value -> R.layout.item_chat_msg_img_share
            MsgType.CHAT_TYPE_VOICE.value -> R.layout.item_chat_msg_voice_share
            MsgType.CHAT_TYPE_VIDEO.value -> R.layout.item_chat_msg_video_share
            MsgType.CHAT_TYPE_AUDIO_TAPE.value -> R.layout.item_chat_msg_audio_tape_share
            MsgType.CHAT_TYPE_THEATER.value -> R.layout.item_chat_msg_theater_share
            MsgType.CHAT_TYPE_BUBBLE.value -> R.layout.item_chat_bubble_text_share
            MsgType.CHAT_TYPE_VOICE_CALL.value -> R.layout.item_chat_msg_voice_call_share
            else -> -1
        }
    }

    /**
     * Overwrites the view references in the object built by super with this class's cached views,
     * including any that are still null.
     */
    override fun getChatItemStyleLayout(root: ViewGroup): ChatItemStyleLayout {
        val chatItemStyleLayout = super.getChatItemStyleLayout(root)
        chatItemStyleLayout.rootLayout = rootLayout
        chatItemStyleLayout.tvTime = tvTime
        chatItemStyleLayout.checkboxLayout = checkboxLayout
        chatItemStyleLayout.checkbox = checkbox
        chatItemStyleLayout.msgLayout = msgLayout
        chatItemStyleLayout.userAvatar = userAvatar
        chatItemStyleLayout.flContainer = flContainer
        chatItemStyleLayout.redDot = redDot
        chatItemStyleLayout.tvVoiceToText = tvVoiceToText
        chatItemStyleLayout.btnResend = btnResend
        chatItemStyleLayout.ivFail = ivFail
        chatItemStyleLayout.voiceTextLayout = voiceTextLayout
        chatItemStyleLayout.voiceContent = voiceContent
        chatItemStyleLayout.bubbleTopLeft = bubbleTopLeft
        chatItemStyleLayout.bubbleBottomLeft = bubbleBottomLeft
        chatItemStyleLayout.bubbleTopRight = bubbleTopRight
        chatItemStyleLayout.bubbleBottomRight = bubbleBottomRight
        return chatItemStyleLayout
    }

    /**
     * Messages from the current user are drawn white. Others take a colour chosen by chatModel,
     * and the size of 13 is in scaled pixels.
     */
    override fun handlerTextLayout(context: Context, note: ChatMsgInfo, isMe: Boolean) {
        tvMsgContent?.text = getContent(note)
        tvMsgContent?.setTextSize(13f)
        tvMsgContent?.setTextColor(
            if (isMe) Color.WHITE else getOtherTextColor(
                note
            )
        )
    }

    /**
     * Returns null for a null message or null content. Otherwise it wraps the content in a Spanny
     * and passes each bracketed match to findAndSpan with a colour span and an italic span. For
     * "Hi (waves) there", only "(waves)" is styled.
     */
    private fun getContent(item: ChatMsgInfo?): CharSequence? {
        if (item == null) return null
        val content = item.content ?: return null
        val span = Spanny(content)
        // The matcher runs over the same string the Spanny wraps, so every group it finds comes
        // from that content.
        val matcher = Pattern.compile(aiActionPattern).matcher(item.content ?: "")
        while (matcher.find()) {
            val group = matcher.group()
            if (content.indexOf(group) != -1) {
                span.findAndSpan(group, ForegroundColorSpan(Color.parseColor(getItalicColor(item))), StyleSpan(Typeface.ITALIC))
            }
        }
        return span
    }

    /**
     * chatModel values 1 to 3 each get their own colour. Value 4, any other value, and a null item
     * all end up black.
     */
    private fun getOtherTextColor(item: ChatMsgInfo?): Int {
        val color = when (item?.chatModel) {
            1 -> {
                "#7236BC".parseColor()
            }

            2 -> {
                "#FF5682".parseColor()
            }

            3 -> {
                "#1AAEC2".parseColor()
            }

            4 -> {
                "#000000".parseColor()
            }

            else -> {
                Color.BLACK
            }
        }
        return color
    }

    /**
     * Returns an #AARRGGBB or #RRGGBB string for Color.parseColor. Own messages get a translucent
     * white to stand out on the self bubble. Others get a translucent version of their chatModel
     * colour, with grey as the fallback.
     */
    private fun getItalicColor(item: ChatMsgInfo?): String {
        if (item?.fromUserId.isMe()) {
            return "#99FFFFFF"
        }

        val colorStr = when (item?.chatModel) {
            1 -> {
                "#B37236BC"
            }

            2 -> {
                "#99FF5682"
            }

            3 -> {
                "#B31AAEC2"
            }

            4 -> {
                "#B3000000"
            }

            else -> {
                "#6c6c6c"
            }
        }
        return colorStr
    }

    override fun handlerImageLayout(context: Context, note: ChatMsgInfo, isMe: Boolean) {
        // Locked messages load maskImgUrl instead of imgUrl.
        val path = if (!note.isLock()) note.imgUrl else note.maskImgUrl
        context.loadImage(path) {
            // The view is resized from the drawable's intrinsic width and height before the
            // drawable is set, so the bubble matches the image's proportions.
            onDrawableSuccess {
                val originWidth = it.intrinsicWidth
                val originalHeight = it.intrinsicHeight
                tvMsgImage.adjustImageView(originWidth, originalHeight)
                tvMsgImage?.setImageDrawable(it)
            }
        }
    }

    override fun handlerVoiceLayout(context: Context, note: ChatMsgInfo, isMe: Boolean) {
        // The bubble width steps with the duration. For example, 3 seconds gives 57dp, 5 gives
        // 67dp, 8 gives 74dp, and 10 or more gives 102dp.
        val duration = note.seconds.orDef()
        voicePlayDuration?.text = "$duration″"
        if (duration >= 10) {
            layoutVoice?.layoutParams?.width = 102.dp2px
        } else if (duration >= 7) {
            layoutVoice?.layoutParams?.width = 74.dp2px
        } else if (duration >= 4) {
            layoutVoice?.layoutParams?.width = 67.dp2px
        } else {
            layoutVoice?.layoutParams?.width = 57.dp2px
        }

        // The transcript bubble gets a rounded light-grey background. It shows only for incoming
        // messages that have isShowVoiceTranslate set.
        voiceTextLayout?.run {
            background = ShapeBuilder().corner(18f).solid("#F1F2F4").build()
            setMarginStart(0.dp2px)
            visibility = if (isMe || !note.isShowVoiceTranslate) View.GONE else View.VISIBLE
        }
        tvVoiceToText?.visibility = View.GONE
        // The unread dot shows only on incoming voice messages not yet marked read.
        redDot?.visibility = if (isMe || note.isRead) View.GONE else View.VISIBLE
        voiceContent?.text = note.content
    }
}
