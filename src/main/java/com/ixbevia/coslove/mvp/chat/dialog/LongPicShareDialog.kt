package com.ixbevia.coslove.mvp.chat.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.databinding.DialogLongPicShareBinding
import com.ixbevia.coslove.dialog.InviteCommentsDialogManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.capsule.CreateQrHelper
import com.ixbevia.coslove.mvp.chat.chatitem.createChatItemStyle
import com.ixbevia.coslove.mvp.chat.chatitem.createShareLastItem
import com.ixbevia.coslove.mvp.chat.viewmodel.ChatBottomViewModel
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.getOmitSubstring
import com.ixbevia.coslove.utils.kt.image
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.ixbevia.coslove.utils.kt.text
import com.ixbevia.coslove.utils.kt.toWebp
import com.ixbevia.coslove.utils.kt.verticalLinearLayout
import com.teltevia.glidedslib.loadImage
import java.io.File

class LongPicShareDialog(
    val context: FragmentActivity,
    val list: List<ChatMsgInfo>,
    val role: String,
    val avatar: String,
    val nickName: String,
    val roleChatBg: String?,
    val file: File,
    val qrUrl: String? = null,
) : BaseDialog(context, R.style.dialog_privacy) {
    /**
     * Cleared in the cancel and dismiss listeners, and every use goes through safe calls, so an
     * image load or delayed post that finishes after the dialog closes does nothing.
     */
    private var binding: DialogLongPicShareBinding? = null

    /**
     * Read when the dialog is cancelled or dismissed; if true,
     * InviteCommentsDialogManager.checkShowDialog("chat") is called.
     */
    internal var isDoShare = false

    init {
        // Runs at construction, before onCreate inflates any content.
        window.setUpDialogWindow()
    }

    /**
     * Each pair is a share target label and its icon; list order sets the order of the buttons
     * built in onCreate, and each button's closure gets its index and pair.
     */
    private var shareList = arrayListOf<Pair<String, Int>>(
        "微信好友" to R.drawable.ic_share_wc,
        "朋友圈" to R.drawable.ic_share_pyq,
        "QQ分享" to R.drawable.ic_share_qq,
        "小红书" to R.drawable.ic_share_xhs,
        "抖音" to R.drawable.ic_share_dy,
        "快手" to R.drawable.ic_share_ks,
        "本地保存" to R.drawable.ic_share_save
    )

    /**
     * Read once, when the dialog is built; a non-null config swaps the share title for the guide
     * banner in onCreate.
     */
    internal val chatShareConfig = ChatBottomViewModel.chatShareConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.dialog_long_pic_share, null)

        binding = DialogLongPicShareBinding.bind(root)
        setContentView(root)
        // Empty listeners make these areas clickable, so taps on them stop there and do not reach
        // rootLayout, whose listener dismisses the dialog.
        binding?.imgLayout?.setOnClickListener { }
        binding?.shareLayout?.setOnClickListener { }
        binding?.rootLayout?.setOnClickListener { dismiss() }
        binding?.btnClose?.setOnClickListener { dismiss() }
        binding?.userAvatar?.let { imageView ->
            imageView.loadImage(avatar)
        }
        // The shortened nickname is used in both title texts below.
        val nick = nickName.getOmitSubstring(5)
        binding?.shareTitle?.text = "与【$nick】的聊天分享"
        binding?.titleChatFor?.let { view ->
            view.text = "与【$nick】聊天吧"
        }
        binding?.let { binding ->
            if (!qrUrl.isNullOrEmpty()) {
                // Both branches call the same helper; the only difference is the content passed
                // for the QR code.
                CreateQrHelper().loadLongQRCode(context.lifecycleScope, qrUrl,binding.ivQrCode)
            } else {
                CreateQrHelper().loadLongQRCode(context.lifecycleScope, "",binding.ivQrCode)
            }
        }
        //分享设置
        if (chatShareConfig != null) {
            binding?.shareLayoutTitle?.visibility = View.GONE
            binding?.guideLayout?.visibility = View.VISIBLE
            binding?.guideText?.text = chatShareConfig.guideText
            binding?.appNameTitle?.text = "识别二维码"
            binding?.titleChatFor?.apply {
                text = "和【$nick】聊天吧"
            }
            binding?.guideLayout?.setOnClickListener {
                ReportManager.reportEvent(
                    "click",
                    "obj_id" to "invite_activity",
                    "obj_type" to "chat"
                )
                // A null guideUrl falls back to an empty route.
                Router.go(chatShareConfig.guideUrl ?: "")
            }
        }
        // Content is built inside the callback, so messages appear only after the background load
        // succeeds or fails, or at once when there is no background.
        loadBgImage { bitmap ->
            binding?.shareContent?.removeAllViews()
            // Each message becomes a styled chat item with a 10dp top margin.
            list.forEach {
                val item =
                    context.createChatItemStyle(it).create {
                        LongPicShareDialogOnCreateViewClosure7x1x1(this@LongPicShareDialog).invoke(this)
                    }
                binding?.shareContent?.addView(item)
                item.setMarginTop(10.dp2px)
            }
            // A closing item is added after all messages, with a 20dp bottom margin.
            val shareLastItem = context.createShareLastItem()
            binding?.shareContent?.addView(shareLastItem)
            shareLastItem.setMarginBottom(20.dp2px)

            if (bitmap != null) {
                // The 300 ms delay lets the new children be measured before their heights are
                // read.
                binding?.shareContent?.postDelayed({
                    val screenHeight = UIUtils.getScreenHeight(context)
                    // Ten dp is taken off the measured content height before it is compared with
                    // the spacer height.
                    val curHeight = (binding?.shareContent?.measuredHeight.orDef() - 10.dp2px)
                    val shareHeight = (binding?.spacer?.measuredHeight.orDef())
                    // If the content is shorter than the spacer, the background is sized to 125dp
                    // plus the content height. For example, at density 2 with curHeight 400px, the
                    // height is 250 + 400 = 650px. Otherwise the background uses the full screen
                    // height.
                    if (curHeight < shareHeight) {
                        binding?.shareBgImage?.run {
                            val top = 125.dp2px + curHeight
                            layoutParams?.height = top
                            requestLayout()
                        }
                    } else {
                        binding?.shareBgImage?.run {
                            layoutParams?.height = screenHeight
                        }
                    }
                    // The image area becomes visible only after the background height is set and
                    // the bitmap is attached.
                    binding?.imgLayout?.visibility = View.VISIBLE
                    binding?.shareBgImage?.setImageBitmap(bitmap)
                }, 300L)
            } else {
                // With no bitmap there is nothing to size, so the content is shown right away.
                binding?.imgLayout?.visibility = View.VISIBLE
            }

        }
        //根据list 构造布局
        shareList.forEachIndexed { index, pair ->
            binding?.shareItemLayout?.addView(
                verticalLinearLayout(
                    context,
                    LongPicShareDialogOnCreateClosure8x1(index, pair, this@LongPicShareDialog),
                    {
                        // The icon and label views each receive the same pair as their button.
                        image(context, LongPicShareDialogOnCreateClosure8x2x1(pair))
                    }, {
                    text(context, LongPicShareDialogOnCreateClosure8x3x1(pair))
                }))
        }
        // Cancel and dismiss both drop the binding and run the same invite check.
        setOnCancelListener {
            binding = null
            if (isDoShare) {
                InviteCommentsDialogManager.checkShowDialog("chat")
            }
        }
        setOnDismissListener {
            binding = null
            if (isDoShare) {
                InviteCommentsDialogManager.checkShowDialog("chat")
            }
        }
    }

    /**
     * Calls back with null at once when roleChatBg is null or empty. Otherwise it loads the WebP
     * form of the URL as a bitmap and passes the bitmap on success, or null on failure.
     */
    private fun loadBgImage(callback: (Bitmap?) -> Unit) {
        if (roleChatBg.isNullOrEmpty()) {
            callback(null)
        } else {
            context.loadImage(roleChatBg.toWebp()) {
                asBitmap()
                onBitmapSuccess {
                    callback(it)
                }
                onLoadFailed {
                    callback(null)
                }
            }
        }
    }
}
