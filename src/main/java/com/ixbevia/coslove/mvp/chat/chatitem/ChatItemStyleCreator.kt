/*
 * Builds the view for one chat message row. A caller makes a creator for a message, then calls
 * create with an optional ChatItemStyleBehavior and a configuration block. create inflates the row
 * through the behavior first, so view exists while the block's setters run; createItem then
 * applies the stored settings. Video, audio-tape, theater, bubble and voice-call messages return
 * their own inflated layout. Every other type fills the row's bubble with the type's layout,
 * background, corner decorations, time label and send-failure mark. Any Exception inside create
 * yields an empty placeholder View.
 */
package com.ixbevia.coslove.mvp.chat.chatitem

import android.content.Context
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.inflate
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.mvp.chatlist.isTypeAudioTape
import com.ixbevia.coslove.mvp.chatlist.isTypeBubble
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeTheater
import com.ixbevia.coslove.mvp.chatlist.isTypeVideo
import com.ixbevia.coslove.mvp.chatlist.isTypeVoiceCall
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.setMarginStart
import com.ixbevia.coslove.utils.kt.visibleArrayNull
import com.ixbevia.coslove.widget.EmojiTextView
import com.ixbevia.coslove.widget.InterceptLayout
import com.ixbevia.lib.common.utils.AppUtils
import com.teltevia.glidedslib.loadImage

fun Context.createChatItemStyle(note: ChatMsgInfo) = ChatItemStyleCreator(this, note)

/**
 * The extension above compiles to the same static signature on the JVM, so this function needs its
 * own JVM name.
 */
@JvmName("createChatItemStyleOf")
fun createChatItemStyle(context: Context, note: ChatMsgInfo) = context.createChatItemStyle(note)

/**
 * Inflates a fixed layout and does not involve any creator state.
 */
fun Context.createShareLastItem(): View {
    return R.layout.layout_share_last_msg_item.inflate(this)
}

/**
 * Each setter only stores a value and returns this for chaining. The values are read in
 * createItem, so they must be set before create's block returns.
 */
class ChatItemStyleCreator(val context: Context, val note: ChatMsgInfo) {

    var view: ChatItemStyleLayout? = null

    /**
     * Replaced only when create receives a non-null behavior.
     */
    private var itemBehavior: ChatItemStyleBehavior = DefaultChatItemStyleBehavior()

    private var roleAvatarUrl: String? = null
    private var userAvatarUrl: String? = null
    private var anonymousStatus = false

    private var isShowCheckBox = false

    /**
     * 0 leaves the bubble and quote offsets unchanged. Any other value is written straight to
     * their offset property, without setOffset's requestLayout.
     */
    private var offset: Int = 0


    /** 设置头像宽高*/
    private var avatarWidth = -1
    /**
     * For this field and the size and margin fields that follow, -1 means the inflated layout's
     * value is left untouched.
     */
    private var avatarHeight = -1
    /** 标记头像距离左侧间距*/
    private var avatarMarginStart = -1
    /** 标记消息体距离左侧距离*/
    private var msgLayoutMarginStart = -1
    /** 标记气泡距离左侧距离*/
    private var flContainerMarginStart = -1

    private var flContainerMarginEnd = -1
    /** 消息气泡最小高度*/
    private var flContainerMinimumHeight = -1
    /**  checkbox 图标*/
    private var checkboxButtonDrawable = -1
    /**
     * Applied only while isShowCheckBox is true.
     */
    private var checkboxIsChecked = false

    /**
     * Even when true, the time also needs note.isShowTimeView and a capsuleMsg of 0.
     */
    private var isShowTime = true
    /**
     * While false, the avatar view is set to GONE and no image is loaded.
     */
    private var isShowAvatar = false


    /**
     * Applied only when greater than 0.
     */
    private var avatarRadius = -1

    /**
     * When false, other people's bubbles fall back to the behavior's background for every
     * chatModel. The corner decorations still follow chatModel.
     */
    private var enableChatModelStyle = true

    /**
     * roleAvatarUrl is used for the other side's avatar and for the video background. A non-empty
     * userAvatarUrl replaces UserManager's avatar for own messages. anonymousStatus forces the
     * default avatar.
     */
    fun avatarUrl(
        roleAvatarUrl: String?,
        userAvatarUrl: String? = null,
        anonymousStatus: Boolean = false
    ): ChatItemStyleCreator {
        this.roleAvatarUrl = roleAvatarUrl
        this.userAvatarUrl = userAvatarUrl
        this.anonymousStatus = anonymousStatus
        return this
    }

    fun avatarSize(width: Int, height: Int): ChatItemStyleCreator {
        this.avatarWidth = width
        this.avatarHeight = height
        return this
    }

    fun avatarRadius(radius: Int): ChatItemStyleCreator {
        this.avatarRadius = radius
        return this
    }

    fun showAvatar(isShow: Boolean): ChatItemStyleCreator {
        this.isShowAvatar = isShow
        return this
    }

    fun offset(offset: Int): ChatItemStyleCreator {
        this.offset = offset
        return this
    }

    fun isShowCheckBox(isShow: Boolean): ChatItemStyleCreator {
        this.isShowCheckBox = isShow
        return this
    }

    fun msgLayoutMarginStart(margin: Int): ChatItemStyleCreator {
        this.msgLayoutMarginStart = margin
        return this
    }

    fun avatarMarginStart(margin: Int): ChatItemStyleCreator {
        this.avatarMarginStart = margin
        return this
    }

    fun flContainerMarginStart(margin: Int): ChatItemStyleCreator {
        this.flContainerMarginStart = margin
        return this
    }

    fun flContainerMinimumHeight(height: Int): ChatItemStyleCreator {
        this.flContainerMinimumHeight = height
        return this
    }

    fun checkboxButtonDrawable(drawable: Int): ChatItemStyleCreator {
        this.checkboxButtonDrawable = drawable
        return this
    }

    fun checkboxIsChecked(isChecked: Boolean): ChatItemStyleCreator {
        this.checkboxIsChecked = isChecked
        return this
    }

    fun isShowTime(isShow: Boolean): ChatItemStyleCreator {
        this.isShowTime = isShow
        return this
    }

    /**
     * This acts on view at once. It only has an effect when called after initCreator, such as
     * inside create's block; called earlier, view is null and nothing changes.
     */
    fun interceptLayoutClick(l: View.OnClickListener): ChatItemStyleCreator {
        view?.rootLayout?.setIntercept(true)
        view?.rootLayout?.setOnClickListener(l)
        return this
    }

    fun enableChatModelStyle(enable: Boolean): ChatItemStyleCreator {
        this.enableChatModelStyle = enable
        return this
    }

    /**
     * If the behavior returns null here, createItem's final view!! throws, and create returns its
     * placeholder.
     */
    private fun initCreator() {
        val inflater = LayoutInflater.from(context)
        val v = itemBehavior.createView(context, inflater)
        view = itemBehavior.getChatItemStyleLayout(v)
    }

    private fun createItem(): View {
        // Own messages are detected from the sender id alone, and that result drives direction,
        // background, avatar and failure mark.
        val isMe = note.fromUserId.isMe()
        view?.checkboxLayout?.visibility = if (isShowCheckBox) View.VISIBLE else View.GONE
        view?.checkbox?.visibility = if (isShowCheckBox) View.VISIBLE else View.GONE
        if (isShowCheckBox) {
            if (checkboxButtonDrawable != -1) {
                view?.checkbox?.setButtonDrawable(checkboxButtonDrawable)
            }
            view?.checkbox?.isChecked = checkboxIsChecked
        }
        // The checkbox and avatar are applied to the row before the type checks. This still
        // happens for the types below that return their own view instead of the row.
        handlerAvatar(isMe)
        val layoutRes = itemBehavior.getItemLayoutRes(note.chatMsgType)
        if (note.chatMsgType.isTypeVideo()) {
            val v = layoutRes.inflate(context)
            val bgImage: ImageView = v.findViewById(R.id.bgImage)
            val callStatusIcon: ImageView = v.findViewById(R.id.callStatusIcon)
            val callStatus: TextView = v.findViewById(R.id.callStatus)
            // For video calls, isRead is treated as "answered": a read note shows 已接听 and hides
            // the status icon.
            callStatusIcon.visibility = if (!note.isRead) View.VISIBLE else View.GONE
            callStatus.text = if (note.isRead) "已接听" else "未接听"
            bgImage.loadImage(roleAvatarUrl)
            return v
        }
        if (note.chatMsgType.isTypeAudioTape()) {
            val v = layoutRes.inflate(context)
            val msgTitle: TextView = v.findViewById(R.id.msgTitle)
            val audioTitle: TextView = v.findViewById(R.id.audioTitle)
            // The content is wrapped in 《》. A null content gives just 《》.
            audioTitle.text = "《" + (note.content ?: "") + "》"
            try {
                // If expand is null or is not a JSON object, the exception is swallowed and
                // msgTitle keeps its inflated text.
                val tips = JSON.parseObject(note.expand).getString("tips")
                msgTitle.text = tips
            } catch (e: Throwable) {

            }
            return v
        }
        if (note.chatMsgType.isTypeTheater()) {
            return layoutRes.inflate(context)
        }
        if (note.chatMsgType.isTypeBubble()) {
            val v = layoutRes.inflate(context)
            view?.flContainer?.setBackgroundResource(R.color.transparent)
            val msgTitle: EmojiTextView = v.findViewById(R.id.tvBubble)
            msgTitle.text = note.content
            return v
        }
        if (note.chatMsgType.isTypeVoiceCall()) {
            val v = layoutRes.inflate(context)
            val callDuration = v.findViewById<TextView>(R.id.callDuration)
            callDuration?.text = note.content
            return v
        }


        if (offset != 0) {
            view?.flContainer?.offset = offset
            view?.quoteLayout?.offset = offset
        }

        if (msgLayoutMarginStart != -1) {
            view?.msgLayout?.setMarginStart(msgLayoutMarginStart)
        }
        if (flContainerMarginStart != -1) {
            view?.flContainer?.setMarginStart(flContainerMarginStart)
        }
        if (flContainerMinimumHeight != -1) {
            view?.flContainer?.minimumHeight = flContainerMinimumHeight
        }
        // RTL mirrors the start and end rules inside msgLayout, so own messages and other people's
        // messages sit on opposite sides.
        if (isMe) {
            view?.msgLayout?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            view?.msgLayout?.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        // Clearing first stops content piling up when the behavior hands back an already used row
        // from getItemView.
        view?.flContainer?.removeAllViews()
        val inflater = LayoutInflater.from(context)
        // Attaching to flContainer gives the content flContainer's layout params.
        inflater.inflate(layoutRes, view?.flContainer, true)
        val isTypeImage = note.chatMsgType.isTypeImage()
        if (isMe) {
            view?.flContainer?.setBackgroundResource(itemBehavior.getBgResForMe(isTypeImage))
        } else {
            val bgElse = itemBehavior.getBgResForElse()
            // Example: a non-image note with chatModel 2 and the style enabled gets
            // bg_chat_bubble_qm. Any chatModel outside 1 to 4 gets bgElse. An image always gets
            // the image shape.
            val bgRes = if (isTypeImage) {
                R.drawable.shape_chat_else_bg_for_image
            } else if (enableChatModelStyle) {
                when (note.chatModel) {
                    1 -> R.drawable.bg_chat_bubble_jt
                    2 -> R.drawable.bg_chat_bubble_qm
                    3 -> R.drawable.bg_chat_bubble_cj
                    4 -> R.drawable.bg_chat_bubble_xx
                    else -> bgElse
                }
            } else {
                bgElse
            }
            view?.flContainer?.setBackgroundResource(bgRes)
            val imageArray = arrayOf(
                view?.bubbleTopLeft,
                view?.bubbleTopRight,
                view?.bubbleBottomLeft,
                view?.bubbleBottomRight,
            )
            // All four corner views go through visibleArrayNull with false before the chatModel
            // table below adjusts them. When chatModel is outside 1 to 4, resArr is null and this
            // call is the only change.
            false.visibleArrayNull(imageArray)
            // Each array follows imageArray's order: top-left, top-right, bottom-left,
            // bottom-right. A -1 hides that corner, so chatModel 1 shows only the top-left and
            // bottom-right pieces.
            val resArr = when (note.chatModel) {
                1 -> arrayOf(
                    R.drawable.bubble_jt_tl,
                    -1,
                    -1,
                    R.drawable.bubble_jt_br
                )

                2 -> arrayOf(
                    R.drawable.bubble_qm_tl,
                    R.drawable.bubble_qm_tr,
                    R.drawable.bubble_qm_bl,
                    R.drawable.bubble_qm_br
                )

                3 -> arrayOf(
                    R.drawable.bubble_cj_tl,
                    -1,
                    -1,
                    R.drawable.bubble_cj_br
                )

                4 -> arrayOf(
                    R.drawable.bubble_xx_tl,
                    R.drawable.bubble_xx_tr,
                    R.drawable.bubble_xx_bl,
                    R.drawable.bubble_xx_br
                )

                else -> {
                    null
                }
            }
            resArr?.forEachIndexed { index, res ->
                val imageView = imageArray[index]
                if (res == -1) {
                    imageView?.visibility = View.GONE
                } else {
                    imageView?.visibility = View.VISIBLE
                    imageView?.setImageResource(res)
                }
            }
        }

        itemBehavior.createChildView()

        if (isShowTime) {
            // The time is shown only when all three conditions hold: isShowTime,
            // note.isShowTimeView, and a capsuleMsg of 0.
            if (note.isShowTimeView && note.capsuleMsg == 0) {
                view?.tvTime?.visibility = View.VISIBLE
                view?.tvTime?.text = (note.showTimeInfo)
            } else {
                view?.tvTime?.visibility = View.GONE
            }
        } else {
            view?.tvTime?.visibility = View.GONE
        }

        if (isMe) {
            // Only state 2 shows the failure icon. States outside 0 to 3 leave ivFail as inflated.
            when (note.state) {
                0, 1, 3 -> {
                    view?.ivFail?.visibility = View.GONE
                }

                2 -> {
                    view?.ivFail?.visibility = View.VISIBLE
                    view?.ivFail?.setImageResource(R.drawable.icon_question_send_fail)
                }
            }
        } else {
            // 对方看不到发送失败的感叹号
            view?.ivFail?.visibility = View.GONE
        }
        // These are hidden before the type handlers run, so a handler that needs them must show
        // them again.
        view?.voiceTextLayout?.visibility = View.GONE
        view?.redDot?.visibility = View.GONE
        // Only text, image and voice messages get a handler. Other types keep just the common
        // setup above.
        when (note.chatMsgType) {
            MsgType.CHAT_TYPE_TEXT.value -> {
                itemBehavior.handlerTextLayout(context, note, isMe)
            }

            MsgType.CHAT_TYPE_IMAGE.value -> {
                itemBehavior.handlerImageLayout(context, note, isMe)
            }

            MsgType.CHAT_TYPE_VOICE.value -> {
                itemBehavior.handlerVoiceLayout(context, note, isMe)
            }
        }

        return view!!
    }

    /**
     * Size, margin and radius settings are applied before the image load. Each one is skipped
     * while it still holds its -1 or 0 default.
     */
    private fun handlerAvatar(isMe: Boolean) {
        if (isShowAvatar) {
            view?.userAvatar?.visibility = View.VISIBLE
            if (avatarMarginStart != -1) {
                view?.userAvatar?.setMarginStart(avatarMarginStart)
            }
            if (avatarWidth != -1) {
                view?.userAvatar?.layoutParams?.width = avatarWidth
            }
            if (avatarHeight != -1) {
                view?.userAvatar?.layoutParams?.height = avatarHeight
            }
            if (avatarRadius > 0) {
                view?.userAvatar?.setRadius(avatarRadius)
            }
            view?.checkboxLayout?.layoutParams?.let {
                // This throws when userAvatar or its layout params are null; create catches it and
                // returns the placeholder. If it succeeds, the checkbox column matches the
                // avatar's height.
                it.height = view?.userAvatar?.layoutParams?.height!!
            }
            // For own messages, a non-empty userAvatarUrl wins over UserManager's avatar.
            var userAvatar = UserManager.getInstance().getAvatarUrl()
            if (!userAvatarUrl.isNullOrEmpty()) {
                userAvatar = userAvatarUrl
            }
            if (isMe) {
                if (userAvatar.isNullOrEmpty() || anonymousStatus) {
                    // A sex value of 1 picks the boy drawable; any other value picks the girl
                    // drawable.
                    val avatar = if (UserManager.getInstance().sex == 1) {
                        R.drawable.ic_def_ava_boy
                    } else {
                        R.drawable.ic_def_ava_girl
                    }
                    view?.userAvatar.loadImage(if (isMe) avatar else userAvatar)
                } else {
                    view?.userAvatar?.loadImage(userAvatar)
                }
            } else {
                // An empty roleAvatarUrl leaves whatever image the avatar view already holds.
                if (!roleAvatarUrl.isNullOrEmpty()) {
                    view?.userAvatar?.loadImage(roleAvatarUrl)
                }
            }
        } else {
            view?.userAvatar?.visibility = View.GONE
        }
    }

    /**
     * The order matters: behavior, inflation, the caller's block, then createItem. An Error thrown
     * inside is not caught; any Exception returns a blank View built on the application context.
     */
    fun create(
        behavior: ChatItemStyleBehavior? = null,
        func: ChatItemStyleCreator.() -> Unit
    ): View {
        return try {
            behavior?.let { itemBehavior = it }
            initCreator()
            func.invoke(this)
            createItem()
        } catch (e: Exception) {
            View(AppUtils.getContext())
        }
    }
}
