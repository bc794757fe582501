/*
 * Builds a share dialog that draws a chat transcript as a share card. initView first reads the
 * messages, share config, file and header info from an AIShareVM scoped to the activity. It then
 * fills the header, the share-button row, the guide banner, the QR code and the message list. The
 * list is built only after the optional background bitmap is resolved, because the card's height
 * is then fitted to the measured list. isStoryChat comes from the share view info and switches
 * bubble backgrounds, text colours, shadow visibility and the QR URL; when isDoShare is true at
 * dismiss, the invite-comments check runs.
 */
package com.ixbevia.coslove.mvp.groupchat.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.databinding.DialogAiGroupShareBinding
import com.ixbevia.coslove.dialog.InviteCommentsDialogManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.capsule.CreateQrHelper
import com.ixbevia.coslove.mvp.chat.chatitem.createChatItemStyle
import com.ixbevia.coslove.mvp.chat.chatitem.createShareLastItem
import com.ixbevia.coslove.mvp.groupchat.AIShareVM
import com.ixbevia.coslove.mvp.groupchat.view.AIGroupChatItemStyleBehavior
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.getSw2px
import com.ixbevia.coslove.utils.kt.image
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.ixbevia.coslove.utils.kt.text
import com.ixbevia.coslove.utils.kt.toWebp
import com.ixbevia.coslove.utils.kt.verticalLinearLayout
import com.ixbevia.coslove.widget.dialog.BaseDialogFragment
import com.teltevia.glidedslib.loadImage
import java.io.File

class AIGroupShareDialog : BaseDialogFragment<DialogAiGroupShareBinding>() {

    private var shareVM: AIShareVM?=null
    internal var chatShareConfig: ChatShareConfig?=null
    internal var file: File?=null
    private var list: List<ChatMsgInfo>? = null
    private var shareViewInfo: ShareViewInfo? = null
    internal var isStoryChat: Boolean = false
    internal var isDoShare: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        // The ViewModel is scoped to the host activity, so this dialog reads the data stored
        // there, and the cast throws if the host is not an AppCompatActivity.
        shareVM = ViewModelProvider(this.activity as AppCompatActivity).get(AIShareVM::class.java)
        chatShareConfig = shareVM?.chatShareConfig
        file = shareVM?.file
        list = shareVM?.list
        shareViewInfo = shareVM?.shareViewInfo

        // With no share view info, the dialog falls back to the non-story look.
        isStoryChat = shareViewInfo?.isStoryChat ?: false

        binding?.run {
            if (isStoryChat){
                shadowView.visibility=View.VISIBLE
            }
            btnClose.clickWithTrigger {
                dismiss()
            }
        }

        showBaseInfo()
        showShareBottomPanel()
        showShareGuideUI()
        showQrCode()
        // Called last; it may finish later than initView because the background image can load
        // asynchronously.
        chatBgAndListItem()
    }

    private fun showBaseInfo() {
        binding?.run {
            shareViewInfo?.let {
                loadImage(userAvatar, it.avatar, AIGroupShareDialogShowBaseInfoClosure1x1x1)
                shareTitle.text = it.nickName
            }
        }
    }

    private fun showBg(callback: (bitmap: Bitmap?) -> Unit) {
        // A null or empty background skips loading and calls back with null at once, so the list
        // is built with no delay.
        if (shareViewInfo?.chatBg.isNullOrEmpty()) {
            callback.invoke(null)
        } else {
            // The URL goes through toWebp first, and AIGroupShareDialogShowBgClosure receives the
            // callback, so the list is built only when that closure calls it.
            loadImage(context, shareViewInfo?.chatBg.toWebp(), AIGroupShareDialogShowBgClosure(callback))
        }
    }

    private fun chatBgAndListItem() {
        showBg {
            // Clears old children so that a repeated callback cannot stack duplicate bubbles.
            binding?.shareContent?.removeAllViews()
            list?.forEachIndexed { index, chatMsgInfo -> //逐条创建气泡
                val chatItem = requireContext().createChatItemStyle(chatMsgInfo)
                    .showAvatar(true)
                    .avatarSize(getSw2px(31), getSw2px(31))  // 小号头像
                    .avatarRadius(getSw2px(9))
                    .create(object : AIGroupChatItemStyleBehavior() {
                        // 重写气泡背景和样式
                        override fun getBgResForElse(): Int {
                            // Picks the bubble background for messages from other speakers: the
                            // story style or the group style.
                            return if (isStoryChat) {
                                R.drawable.shape_chat_else_bg
                            } else {
                                R.drawable.shape_ai_group_chat_else_bg
                            }
                        }

                        override fun handlerTextLayout(context: Context, note: ChatMsgInfo, isMe: Boolean) {
                            super.handlerTextLayout(context, note, isMe)
                            tvNickName?.setTextColor(if (isStoryChat) Color.WHITE else "#ff9696af".parseColor())
                            // In story chats, other speakers' text is black on their bubble; own
                            // messages, and every message outside story chats, use white text.
                            tvMsgContent?.setTextColor(if (isStoryChat && !isMe) Color.BLACK else Color.WHITE)
                        }
                    }) {
                        avatarUrl(chatMsgInfo.avatarUrl)
                        offset(getSw2px(40))
                        msgLayoutMarginStart(getSw2px(8))
                        flContainerMarginStart(getSw2px(57))
                    }
                binding?.shareContent?.addView(chatItem)
                //item的底部margin
                chatItem.setMarginBottom(if (index == list?.lastIndex) 0 else getSw2px(15))
                // Margins: the first item has a top margin of 20 and the last has a bottom margin
                // of 0, while the rest have 15 (sw units). A single message therefore gets a top
                // margin of 20 and a bottom margin of 0.
                if (index == 0) {
                    //第一条设置顶部margin
                    chatItem.setMarginTop(getSw2px(20))
                }
            }
            //底部文字
            val chatFooter = context?.createShareLastItem()
            binding?.shareContent?.addView(chatFooter)
            chatFooter?.setMarginBottom(getDp2px(23))
            //有背景图，就使用背景+遮罩
            if (it != null) {
                // The 300 ms delay gives layout time to measure shareContent and spacer before
                // their heights are read.
                binding?.shareContent?.postDelayed({
                    //测量shareContent.measuredHeight
                    val sh = UIUtils.getScreenHeight(context)
                    // The measured height minus 10dp; with no binding this becomes 0 minus 10dp,
                    // which is negative.
                    val contentHeight =
                        (binding?.shareContent?.measuredHeight ?: 0) - getDp2px(10)
                    val spacerHeight = binding?.spacer?.measuredHeight ?: 0
                    // Example: content 600px and spacer 900px means the content is short, so
                    // imgLayout and the shadow get 600px plus 125dp. Otherwise the background
                    // image and shadow span the full screen height.
                    if (contentHeight < spacerHeight) {
                        val tempHeight = contentHeight + getDp2px(125) //分享人信息等高度
                        binding?.imgLayout?.layoutParams?.height = tempHeight
                        binding?.shadowView?.layoutParams?.height = tempHeight
                    } else {
                        binding?.shareBgImage?.layoutParams?.height = sh
                        binding?.shadowView?.layoutParams?.height = sh
                    }
                    binding?.imgLayout?.visibility = View.VISIBLE
                    // The bitmap is set only after the container heights are fixed, and in the
                    // same delayed step as showing imgLayout.
                    binding?.shareBgImage?.setImageBitmap(it)
                }, 300)
            } else {
                // Without a bitmap, the layout is shown at its default size.
                binding?.imgLayout?.visibility = View.VISIBLE
            }
        }
    }

    private fun showQrCode() {
        binding?.run {
            // 根据是否为故事聊天设置不同的二维码URL
            val qrCodeUrl = if (isStoryChat) {
                // A missing config yields an empty URL that is still passed to the QR loader.
                chatShareConfig?.storyQrUrl ?: ""
            } else {
                chatShareConfig?.aiGroupQrUrl ?: ""
            }

            Log.i("loadQrCode","弹窗二维码url=" + qrCodeUrl)
            val createQrHelper = CreateQrHelper()
            // Loading runs in the dialog's lifecycleScope, so it is tied to the dialog's
            // lifecycle.
            createQrHelper.loadLongQRCode(lifecycleScope,qrCodeUrl,ivQrCode)
        }
    }

    private fun showShareGuideUI(){
        // The guide banner replaces the plain title only when a share config exists.
        chatShareConfig?.let {
            binding?.shareLayoutTitle?.visibility= View.GONE
            binding?.guideLayout?.visibility= View.VISIBLE

            binding?.guideText?.text=chatShareConfig!!.guideText
            binding?.appNameTitle?.text="下载CosLove App"
            binding?.titleChatFor?.text="与TA们 聊天吧"

            binding?.guideLayout?.setOnClickListener {
                // A null guideUrl routes to an empty string.
                Router.go(chatShareConfig!!.guideUrl?:"")
            }
        }
    }

    /**
     * The order of this list sets the index each tab receives in createTabItem.
     */
    private val shareList = arrayListOf(
        "微信好友" to R.drawable.ic_share_wc,
        "朋友圈" to R.drawable.ic_share_pyq,
        "QQ分享" to R.drawable.ic_share_qq,
        "小红书" to R.drawable.ic_share_xhs,
        "抖音" to R.drawable.ic_share_dy,
        "快手" to R.drawable.ic_share_ks,
        "本地保存" to R.drawable.ic_share_save,
    )

    private fun showShareBottomPanel() {
        // Tabs are appended to existing children, so a second call would add duplicates.
        shareList.forEachIndexed { index, s ->
            binding?.shareItemLayout?.addView(createTabItem(index, s))
        }
    }

    private fun createTabItem(index: Int, s: Pair<String, Int>): View {
        val viewTab =
            verticalLinearLayout(requireContext(), AIGroupShareDialogShowShareBottomPanelClosure1x1(index, s, this@AIGroupShareDialog),
                { image(requireContext(), AIGroupShareDialogShowShareBottomPanelClosure1x2x1(s)) },
                { text(requireContext(), AIGroupShareDialogShowShareBottomPanelClosure1x3x1(s)) })
        return viewTab
    }

    override fun dismiss() {
        // The base dismissal runs first; the invite check with the "chat" key follows only when
        // isDoShare is true.
        super.dismiss()
        if (isDoShare) {
            InviteCommentsDialogManager.checkShowDialog("chat")
        }
    }

}
