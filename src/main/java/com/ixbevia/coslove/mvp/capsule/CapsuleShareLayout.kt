/*
 * Builds an off-screen share image of a capsule conversation. setData fills the title and heading,
 * adds up to 50 chat bubbles (single-role style, or AI group style for group and story capsules)
 * and a closing item. It then lays out the content container at screen width and starts loading
 * the QR code when a lifecycle owner is found. measureAndSaveFile then renders a ScrollView
 * holding this layout into a bitmap file. All four view fields are nullable, so a missing view id
 * makes the matching setter a no-op.
 */
package com.ixbevia.coslove.mvp.capsule

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.CapsuleDetail
import com.ixbevia.coslove.bean.DisplayRoleInfo
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.chatitem.DefaultChatItemStyleBehavior
import com.ixbevia.coslove.mvp.chat.chatitem.createChatItemStyle
import com.ixbevia.coslove.mvp.chat.chatitem.createShareLastItem
import com.ixbevia.coslove.mvp.groupchat.view.AIGroupChatItemStyleBehavior
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.keyboardmutual.getLifecycleOwner
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.getOmitSubstring
import com.ixbevia.coslove.utils.kt.marginBottom
import com.ixbevia.coslove.utils.kt.marginStart
import com.ixbevia.coslove.utils.kt.marginTop
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.saveFile
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import java.io.File

class CapsuleShareLayout : LinearLayout {

    private var shareTitle: TextView? = null    //时间胶囊 title
    private var titleChatFor: TextView? = null  //+头像聊天标题
    private var shareContent: LinearLayout? = null
    private var ivQRCode: ImageView? = null
    /**
     * JvmOverloads also generates a (Context) constructor. Inflating with attachToRoot true
     * returns this layout, so the lookups inside apply search this view's own children.
     */
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.layout_share_capsule, this, true).apply {
            titleChatFor = this.findViewById(R.id.titleChatFor)
            shareTitle = this.findViewById(R.id.shareTitle)
            shareContent = this.findViewById(R.id.shareContent)
            ivQRCode = this.findViewById(R.id.ivQRCode)
        }
    }

    /**
     * A null detail still works: the title and names become empty, no bubbles are added, and the
     * closing item is still appended.
     */
    fun setData(detail: CapsuleDetail?, qrUrl: String?=null) {

        val title = detail?.title ?: ""
        val userAvatar = detail?.userAvatarUrl ?: ""
        val roleName = detail?.roleName ?: ""
        val isAiGroup = detail?.isConnectAiGroup == true
        val isStory = detail?.isConnectStory == true
        // Group and story capsules both read their messages from aiGroupChats. Every other capsule
        // reads chatMsg.
        val chatMsgs = when {
            isAiGroup || isStory -> detail?.aiGroupChats
            else -> detail?.chatMsg
        }

        // The role name passes through getOmitSubstring(4) before it goes into the single-role
        // heading. Group and story capsules use a fixed heading instead.
        val name = roleName.getOmitSubstring(4)
        shareTitle?.text = title
        titleChatFor?.text = if (isAiGroup || isStory) "与 TA们 聊天吧" else "与【$name】聊天吧"
        // Clearing the container first keeps repeated setData calls from stacking a second copy of
        // the bubbles.
        shareContent?.removeAllViews()

        chatMsgs?.forEachIndexed { index, conversationInfo ->
            if (index < 50) {
                val view = when {
                    isAiGroup || isStory -> {
                        createItemViewForAiGroup(conversationInfo, userAvatar, detail?.roleDisplayInfos)
                    }

                    else -> {
                        createItemView(conversationInfo, userAvatar, detail?.roleDisplayInfos)
                    }
                }.apply {
                    shareContent?.addView(this)
                    // The bottom margin is set after addView, so the child already carries the
                    // layout params the container gives it when added. Only group and story
                    // bubbles get the 20dp gap.
                    if (isAiGroup || isStory) {
                        marginBottom = 20.dp2px
                    }
                }
            }
        }
        // The closing item always comes last, after any bubbles, even when the message list is
        // null or empty.
        shareContent?.addView(context.createShareLastItem())

        // The content is laid out before the QR load starts. This gives the detached view real
        // bounds, since it may never be attached to a window.
        layoutView()
        // Without a lifecycle owner no QR load is started, and the image keeps whatever the
        // inflated layout shows. A null qrUrl is passed through unchanged.
        getLifecycleOwner()?.lifecycleScope?.let { lifecycleScope ->
            val qrCodeView = ivQRCode
            qrCodeView?.run {
                val hepler = CreateQrHelper()
                hepler.loadCapsuleQRCode(lifecycleScope, qrUrl, this)
            }
        }
    }

    /**
     * Builds one single-role bubble. The avatar comes from the first DisplayRoleInfo whose role
     * matches the message. If none matches, a null url is passed to avatarUrl alongside
     * userAvatar.
     */
    private fun createItemView(
        note: ChatMsgInfo,
        userAvatar: String,
        roleDisplayInfos: List<DisplayRoleInfo>?
    ): View {
        return context.createChatItemStyle(note)
            .create(object : DefaultChatItemStyleBehavior() {
                // isTypeImage is ignored, so image and text messages from the user share one
                // capsule background.
                override fun getBgResForMe(isTypeImage: Boolean): Int {
                    return R.drawable.shape_chat_self_bg_capsule
                }

                override fun getBgResForElse(): Int {
                    return R.drawable.shape_chat_else_bg_capsule
                }

                override fun handlerTextLayout(
                    context: Context,
                    note: ChatMsgInfo,
                    isMe: Boolean
                ) {
                    tvMsgContent?.marginTop = 5.dp2px
                    tvMsgContent?.marginBottom = 5.dp2px
                    tvMsgContent?.text = note.content
                    tvMsgContent?.textSize = 15f
                    tvMsgContent?.setTextColor((if (isMe) "#575798" else "#000000").parseColor())
                }

                override fun handlerVoiceLayout(
                    context: Context,
                    note: ChatMsgInfo,
                    isMe: Boolean
                ) {
                    // Width follows duration in buckets. For example, 12 seconds gives 102dp, 8
                    // gives 74dp, 5 gives 67dp, and 0, negatives or a missing value after orDef
                    // give 57dp.
                    val duration = note.seconds.orDef()
                    voicePlayDuration?.text = duration.toString() + "″"
                    if (duration >= 10) {
                        layoutVoice?.layoutParams?.width = 102.dp2px
                    } else if (duration in 7..9) {
                        layoutVoice?.layoutParams?.width = 74.dp2px
                    } else if (duration in 4..6) {
                        layoutVoice?.layoutParams?.width = 67.dp2px
                    } else {
                        layoutVoice?.layoutParams?.width = 57.dp2px
                    }
                    voiceTextLayout?.background =
                        ShapeBuilder().corner(18f).solid("#99FFFFFF").build()
                    voiceTextLayout?.offset = 50.dp2px
                    voiceTextLayout?.marginStart = 52.dp2px
                    voiceTextLayout?.visibility = VISIBLE
                    tvVoiceToText?.visibility = GONE
                    // The red dot shows only on unread messages from others. The user's own
                    // messages never show it.
                    redDot?.isVisible = !(isMe || note.isRead)
                    voiceContent?.text = note.content
                }
            }) {
                showAvatar(true)
                avatarSize(45.dp2px, 45.dp2px)
                val roleAvatarUrlInfo = roleDisplayInfos?.find { note.role == it.role }
                avatarUrl(roleAvatarUrlInfo?.avatarUrl, userAvatar)
                flContainerMarginStart(55.dp2px)
            }
    }

    /**
     * Same as createItemView but with group bubble behavior. Avatar and role setup is handed to
     * CapsuleShareLayoutCreateItemViewForAiGroupClosure2 with the role list, user avatar and
     * message.
     */
    private fun createItemViewForAiGroup(
        note: ChatMsgInfo,
        userAvatar: String,
        roleDisplayInfos: List<DisplayRoleInfo>?
    ): View {
        //AI 群聊格式和时间胶囊的格式有差异，这里要单独处理
        return context.createChatItemStyle(note)
            .create(object : AIGroupChatItemStyleBehavior() {
                override fun getBgResForMe(isTypeImage: Boolean): Int {
                    return R.drawable.shape_chat_self_bg_capsule
                }

                override fun getBgResForElse(): Int {
                    return R.drawable.shape_chat_else_bg_capsule
                }

                override fun handlerTextLayout(
                    context: Context,
                    note: ChatMsgInfo,
                    isMe: Boolean
                ) {
                    tvNickName?.visibility = View.GONE
                    tvMsgContent?.setAitTextColor("#575798")
                    tvMsgContent?.marginTop = 5.dp2px
                    tvMsgContent?.marginBottom = 5.dp2px
                    tvMsgContent?.text = note.content
                    tvMsgContent?.textSize = 15f
                    tvMsgContent?.setTextColor((if (isMe) "#575798" else "#000000").parseColor())
                    // Text and size are assigned twice in this block. The later assignments win,
                    // so the bubble shows the content or an empty string for null, at 12sp.
                    tvMsgContent?.text = note.content.orEmpty()
                    tvMsgContent?.textSize = 12f
                    quoteLayout?.background = ShapeBuilder().apply {
                        this.solid("#99FFFFFF")
                        this.corner(14f)
                    }.build()
                    quoteContent?.setTextColor("#969696".parseColor())
                    quoteContent?.setPadding(6.dp2px, 6.dp2px, 6.dp2px, 6.dp2px)
                    // A quote shows only when hasQuote is exactly 1. A revoked quote shows fixed
                    // text instead of its content. Otherwise quoteLayout is hidden and
                    // quoteContent's visibility is left as it was.
                    if (note.hasQuote == 1) {
                        quoteLayout?.visibility = View.VISIBLE
                        quoteContent?.visibility = View.VISIBLE

                        if (note.quoteInfo?.quoteIsRevoke == 1) {
                            quoteContent?.text = "该消息已撤回"
                        } else {
                            quoteContent?.text = note.quoteInfo?.quoteContent
                        }
                    } else {
                        quoteLayout?.visibility = View.GONE
                    }
                }
            }, CapsuleShareLayoutCreateItemViewForAiGroupClosure2(roleDisplayInfos, userAvatar, note))
    }

    /**
     * Width is measured EXACTLY at the ScrollView's current width, and height UNSPECIFIED, so the
     * whole scrollable content is measured. The ScrollView must already have a nonzero width,
     * because Bitmap.createBitmap throws for a zero width or height.
     */
    fun measureAndSaveFile(scrollView: ScrollView, file: File): File {
        // 手动调用测量与布局
        scrollView.measure(
            View.MeasureSpec.makeMeasureSpec(
                scrollView.width,
                View.MeasureSpec.EXACTLY
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // After this layout call, height equals measuredHeight. The bitmap below therefore covers
        // the full content, not just the visible viewport.
        scrollView.layout(0, 0, scrollView.measuredWidth, scrollView.measuredHeight)
        // 将 View 渲染到 Bitmap
        val bitmap = Bitmap.createBitmap(
            scrollView.width,
            scrollView.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        scrollView.draw(canvas)
        // The result of saveFile is returned as-is to the caller.
        return bitmap.saveFile(file)
    }

    /**
     * Lays out shareContent at screen size and then measures it. Width is EXACTLY the screen
     * width. Height is AT_MOST Integer.MAX_VALUE shr 2 (536870911), which fits in the 30 size bits
     * of a MeasureSpec and acts as effectively unbounded.
     */
    private fun layoutView() {
        shareContent?.apply {
            val width = UIUtils.getScreenWidth(context)
            val height = UIUtils.getScreenHeight(context)
            layout(0, 0, width, height)
            val measuredWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            val measuredHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
            measure(measuredWidth, measuredHeight)
            // The second layout call shrinks the bounds from the provisional screen size to the
            // measured size. The container's height then matches its bubbles.
            layout(0, 0, this.measuredWidth, this.measuredHeight)
        }
    }
}
