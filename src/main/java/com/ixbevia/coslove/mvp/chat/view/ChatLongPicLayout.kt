/*
 * Builds an off-screen long image of a chat for sharing. setAvatarAndTitle fills the header and
 * footer texts, the QR code and the avatar, and loads the role's chat background as a bitmap for
 * its callback, passing null when there is no URL or the load fails. setViewData then rebuilds the
 * message list with share layouts, adds a closing item and forces a measure and layout at screen
 * width. It also fits a background bitmap, such as the one the callback yields, to the content
 * height 300 ms later. measureAndSaveFile draws a given ScrollView at full content height into a
 * bitmap and writes it to a file.
 */
package com.ixbevia.coslove.mvp.chat.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.mvp.capsule.CreateQrHelper
import com.ixbevia.coslove.mvp.chat.chatitem.DefaultChatItemStyleBehavior
import com.ixbevia.coslove.mvp.chat.chatitem.createChatItemStyle
import com.ixbevia.coslove.mvp.chat.chatitem.createShareLastItem
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.keyboardmutual.getLifecycleOwner
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.getOmitSubstring
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.saveFile
import com.ixbevia.coslove.utils.kt.toWebp
import com.teltevia.glidedslib.loadImage
import com.gcssloop.widget.RCImageView

import java.io.File

import kotlin.math.roundToInt

class ChatLongPicLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var shareHeader: LinearLayout?
    private var userAvatar: RCImageView?
    private var shareTitle: TextView?
    private var shareBottomLayout: RelativeLayout?
    private var shareContent: LinearLayout?
    private var appNameTitle: TextView?
    private var titleChatFor: TextView?
    private var shareBgImage: ImageView?
    private var imageShadow: ImageView?
    private var ivQRCode: ImageView?
    private var roleChatBgUrl: String? = null
    private var bgImageHeight = 0

    /**
     * The layout is inflated into this view, and its children are cached once; every field stays
     * nullable, so later code reaches them through safe calls.
     */
    init {
        LayoutInflater.from(getContext())
            .inflate(R.layout.layout_chat_long_pic, this, true)
        shareHeader = findViewById(R.id.shareHeader)
        userAvatar = findViewById(R.id.userAvatar)
        shareTitle = findViewById(R.id.shareTitle)
        shareBottomLayout = findViewById(R.id.shareBottomLayout)
        shareContent = findViewById(R.id.shareContent)
        appNameTitle = findViewById(R.id.appNameTitle)
        titleChatFor = findViewById(R.id.titleChatFor)
        shareBgImage = findViewById(R.id.shareBgImage)
        imageShadow = findViewById(R.id.imageShadow)
        ivQRCode = findViewById(R.id.ivQRCode)
    }

    /**
     * 设置头像 和标题
     */
    fun setAvatarAndTitle(
        avatar: String,
        nickName: String,
        roleChatBg: String?,
        qrUrl: String? = null,
        chatShareConfig: ChatShareConfig?,
        callback: (Bitmap?) -> Unit
    ) {
        roleChatBgUrl = roleChatBg
        // The shortened nickname goes into both the header title and the footer prompt.
        val omitSubstring = nickName.getOmitSubstring(4)
        shareTitle?.text = "与【${omitSubstring}】的聊天分享"
        titleChatFor?.text = "与【${omitSubstring}】聊天吧"
        // Only the presence of a share config matters here; none of its fields are read, and it
        // swaps the footer texts.
        chatShareConfig?.let {
            appNameTitle?.text = "识别二维码"
            titleChatFor?.text = "和【${omitSubstring}】聊天吧"
        }
        // The lifecycle scope passed to the QR loader is null when no lifecycle owner is found for
        // this view.
        CreateQrHelper().loadLongQRCode(getLifecycleOwner()?.lifecycleScope, qrUrl, ivQRCode)
        userAvatar?.let { loadImage(it, avatar) }
        context?.let {
            // The background is requested as a bitmap, so callback receives the decoded bitmap on
            // success and null on failure.
            loadImage(it, roleChatBg.toWebp()) {
                asBitmap()
                onBitmapSuccess { bitmap -> callback(bitmap) }
                onLoadFailed { callback(null) }
            }
        }

        // The shadow is shown only for a non-empty background URL.
        imageShadow?.visibility = if (roleChatBg?.isNotEmpty() == true) VISIBLE else GONE
        // With no background URL, callback is handed null right here instead of waiting on the
        // load above.
        if (roleChatBg.isNullOrEmpty()) {
            callback(null)
        }
    }

    /**
     * 设置对应聊天需要的内容
     */
    fun setViewData(avatarUrl: String, list: List<ChatMsgInfo>, bitmap: Bitmap?) {
        // The old items are cleared first, so calling this again replaces the messages instead of
        // appending to them.
        shareContent?.removeAllViews()
        list.forEach { chatMsgInfo: ChatMsgInfo ->
            context
                .createChatItemStyle(chatMsgInfo)
                .create(object : DefaultChatItemStyleBehavior() {
                    override fun getRootLayoutRes(): Int = R.layout.item_chat_msg_abstract

                    // Each supported message type maps to a share-specific item layout, and any
                    // other type maps to -1.
                    override fun getItemLayoutRes(chatMsgType: Int): Int {
                        return when {
                            chatMsgType == MsgType.CHAT_TYPE_TEXT.value -> R.layout.item_chat_msg_text
                            chatMsgType == MsgType.CHAT_TYPE_IMAGE.value -> R.layout.item_chat_msg_img
                            chatMsgType == MsgType.CHAT_TYPE_VOICE.value -> R.layout.item_chat_msg_voice
                            chatMsgType == MsgType.CHAT_TYPE_VIDEO.value -> R.layout.item_chat_msg_video
                            chatMsgType == MsgType.CHAT_TYPE_AUDIO_TAPE.value -> R.layout.item_chat_msg_audio_tape_share
                            chatMsgType == MsgType.CHAT_TYPE_THEATER.value -> R.layout.item_chat_msg_theater_share
                            chatMsgType == MsgType.CHAT_TYPE_BUBBLE.value -> R.layout.item_chat_bubble_text_share
                            else -> -1
                        }
                    }
                }) { this.avatarUrl(avatarUrl) }
                .let { shareContent?.addView(it) }
        }
        // The closing item always sits after the last message.
        shareContent?.addView(context.createShareLastItem())
        // The content is measured and laid out now so that measuredHeight holds its full height
        // when the delayed step reads it.
        layoutView()
        bitmap?.let {
            shareContent?.postDelayed({
                val screenHeight = UIUtils.getScreenHeight(context)
                val screenWidth = UIUtils.getScreenWidth(context)
                // If the content is shorter than the bitmap, the background is cut to the content
                // height plus 125dp and scaled by matrix. Otherwise it takes the screen height
                // with a center crop and the shadow.
                if (shareContent!!.measuredHeight < it.height) {
                    imageShadow?.visibility = View.GONE
                    val toP = shareContent!!.measuredHeight + 125.getDp2px()
                    shareBgImage?.layoutParams?.height = toP
                    shareBgImage?.requestLayout()
                    var scale: Float
                    var dx = 0f // X轴偏移量

                    when {
                        // This picks a scale that covers both dimensions. For example, with a
                        // 2000x2000 bitmap, a target height of 1500 and a screen width of 1080,
                        // 2000*1500 > 2000*1080, so scale = 0.75, the scaled width is 1500 and dx
                        // = (1080-1500)*0.5 = -210, which centres it horizontally.
                        it.width * shareBgImage?.layoutParams?.height.orDef() > it.height * screenWidth -> {
                            scale =
                                shareBgImage?.layoutParams?.height.orDef().toFloat() / it.height
                            dx = (screenWidth - it.width * scale) * 0.5f
                        }

                        else -> scale = screenWidth.toFloat() / it.width
                    }

                    shareBgImage?.scaleType = ImageView.ScaleType.MATRIX
                    shareBgImage?.let { view ->
                        Matrix().apply {
                            setScale(scale, scale)
                            // The horizontal offset is rounded to whole pixels, and there is no
                            // vertical shift.
                            postTranslate(dx.roundToInt().toFloat() , 0f)
                        }.also {
                            view.imageMatrix = it
                        }
                    }
                    shareBgImage?.setImageBitmap(bitmap)
                } else {
                    imageShadow?.visibility = View.VISIBLE
                    shareBgImage?.layoutParams?.height = screenHeight
                    shareBgImage?.scaleType = ImageView.ScaleType.CENTER_CROP
                    // The matrix is reset to identity so that a matrix set on an earlier call does
                    // not linger once CENTER_CROP applies.
                    shareBgImage?.imageMatrix = Matrix()
                    shareBgImage?.setImageBitmap(bitmap)
                }
            }, 300)
        }
    }

    private fun layoutView() {
        shareContent?.let {
            val screenWidth = UIUtils.getScreenWidth(context)
            val screenHeight = UIUtils.getScreenHeight(context)
            it.layout(0, 0, screenWidth, screenHeight)

            // 告诉子View在这个宽度下需要多大才能完整展示
            val widthMeasureSpec = MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY)
            // 高度不限
            val heightMeasureSpec =
                MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)

            it.measure(widthMeasureSpec, heightMeasureSpec) // 测量内容以便获取完整高度

            // 获取测量后子View的宽高
            val contentWidth = it.measuredWidth
            val contentHeight = it.measuredHeight

            // 布局子View，确保展示所有内容
            it.layout(0, 0, contentWidth, contentHeight)
        }
    }

    /**
     * The ScrollView is measured at its current width with UNSPECIFIED height, so it reports its
     * full content height; laying it out then makes width and height match that size.
     */
    fun measureAndSaveFile(scrollView: ScrollView, file: File): File {
        scrollView.measure(
            MeasureSpec.makeMeasureSpec(
                scrollView.width, MeasureSpec.EXACTLY
            ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        scrollView.layout(
            0, 0, scrollView.measuredWidth, scrollView.measuredHeight
        )

        // If the view has never been laid out, its width is 0, and createBitmap throws
        // IllegalArgumentException for zero dimensions.
        val bitmap =
            Bitmap.createBitmap(scrollView.width, scrollView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        scrollView.draw(canvas)

        // The method returns whatever saveFile gives for this bitmap and target file.
        return bitmap.saveFile(file)
    }
}
