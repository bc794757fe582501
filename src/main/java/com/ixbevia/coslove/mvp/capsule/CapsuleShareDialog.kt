/*
 * Shows a capsule share dialog with a header, a preview built from the capsule's chat messages, a
 * QR code and four share buttons. onCreate binds the views and fills the preview. Capsules
 * connected to an AI group or a story get group-style bubbles, and all others get single-role
 * bubbles. A closing share item always follows the bubbles. Each share button hands the same image
 * file to ShareHelper under a different platform key and sets isDoShare, which dismiss and cancel
 * then read to decide whether to ask InviteCommentsDialogManager about the "capsule" prompt.
 */
package com.ixbevia.coslove.mvp.capsule

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.bean.CapsuleDetail
import com.ixbevia.coslove.dialog.InviteCommentsDialogManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.chatitem.createChatItemStyle
import com.ixbevia.coslove.mvp.chat.chatitem.createShareLastItem
import com.ixbevia.coslove.utils.ImageUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.getOmitSubstring
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.ixbevia.coslove.web.ShareHelper
import java.io.File

/**
 * detail may be null and is always read with ?., so a null detail gives an empty title and no
 * bubbles. file is the image every share button sends, and qrUl may be null or empty.
 */
class CapsuleShareDialog(
    private val context: FragmentActivity,
    val detail: CapsuleDetail?,
    val file: File,
    val qrUl: String? = null
) : BaseDialog(context, R.style.dialog_privacy), DialogInterface.OnDismissListener,
    DialogInterface.OnCancelListener {

    /**
     * These stay null until onCreate looks them up, so they are usable only after the dialog is
     * created.
     */
    private var shareTitle: TextView? = null
    private var shareContent: LinearLayout? = null
    private var titleChatFor: TextView? = null
    private var btnClose: ImageView? = null
    private var rootLayout: RelativeLayout? = null
    private var shareWeChat: LinearLayout? = null
    private var sharePyq: LinearLayout? = null
    private var shareQQ: LinearLayout? = null
    private var ivQrCode: ImageView? = null
    private var shareAlbum: LinearLayout? = null
    /**
     * Set by any share button and never reset, so once a share was started, every later dismiss or
     * cancel runs the invite check.
     */
    private var isDoShare = false

    init {
        // Runs in the constructor, so the window is set up before onCreate sets the content view.
        window.setUpDialogWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_capsule_share)
        shareTitle = findViewById(R.id.shareTitle)
        shareContent = findViewById(R.id.shareContent)
        titleChatFor = findViewById(R.id.titleChatFor)
        btnClose = findViewById(R.id.btnClose)
        rootLayout = findViewById(R.id.rootLayout)
        shareWeChat = findViewById(R.id.shareWeChat)
        sharePyq = findViewById(R.id.sharePyq)
        shareQQ = findViewById(R.id.shareQQ)
        ivQrCode = findViewById(R.id.ivQrCode)
        shareAlbum = findViewById(R.id.shareAlbum)


        // Tapping the backdrop or the close button dismisses the dialog, which reaches onDismiss
        // below, and the click is then reported to the tracking helper.
        rootLayout?.setOnClickListener {
            dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
        btnClose?.setOnClickListener {
            dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
        // Registering this dialog as its own listener lets onDismiss and onCancel read isDoShare.
        setOnDismissListener(this)
        setOnCancelListener(this)
        shareTitle?.text = detail?.title ?: ""

        // Group or story capsules get one title for several roles, and the else branch names the
        // single role.
        if (detail?.isConnectAiGroup == true || detail?.isConnectStory == true) {
            titleChatFor?.text = "与 TA们 聊天吧"
        } else {
            titleChatFor?.text = "与【${detail?.roleName.getOmitSubstring(4)}】聊天吧"
        }

        // Clearing first leaves the preview holding only the views added below.
        shareContent?.removeAllViews()
        if (detail?.isConnectAiGroup == true || detail?.isConnectStory == true) {

            // Only indices 0 to 49 get a view; later entries are still iterated but skipped.
            detail?.aiGroupChats?.forEachIndexed { index, note ->
                if (index < 50) {
                    val itemView = createItemViewForAiGroup(note)
                    shareContent?.addView(itemView)
                    // Every bubble gets a 20dp bottom gap except the one at the list's last index.
                    // With 3 entries, indices 0 and 1 get 20dp and index 2 gets 0. With 60
                    // entries, index 49 still gets 20dp because the last index is 59.
                    itemView.setMarginBottom(if (index == detail.aiGroupChats.lastIndex) 0 else 20.getDp2px())
                }
            }


        } else {
            // The single-role path has the same 50-item cap, but it sets no bottom margins.
            detail?.chatMsg?.forEachIndexed { index, note ->
                if (index < 50) {
                    val itemView = createItemView(note)
                    shareContent?.addView(itemView)
                }
            }
        }

        // The closing item is appended after the bubbles even when there are none, and it always
        // gets a 20dp bottom margin.
        context.createShareLastItem().apply {
            shareContent?.addView(this)
            setMarginBottom(20.getDp2px())
        }
        if (ivQrCode != null) {
            // A null or empty qrUl is replaced by an empty string, and the QR image loads in the
            // activity's lifecycleScope.
            if (qrUl.isNullOrEmpty()) {
                CreateQrHelper().loadCapsuleQRCode(context.lifecycleScope, "", ivQrCode!!)
            } else {
                CreateQrHelper().loadCapsuleQRCode(context.lifecycleScope, qrUl, ivQrCode!!)
            }
        }

        //微信
        shareWeChat?.clickWithTrigger {
            isDoShare = true
            // The image goes to ShareHelper three ways: as base64 text from ImageUtils, as its
            // absolute path and as the File itself.
            ShareHelper
                .from()
                .lifecycle(this)
                .setPlatform("weixin")
                .setShareType("3")
                .setImageData(ImageUtils.imageToBase64(file.absolutePath))
                .setImagePath(file.absolutePath)
                .setImageFile(file)
                .share()
        }
        //分享到朋友圈
        sharePyq?.clickWithTrigger {
            isDoShare = true
            // This is the same request as above, sent under the weixin_circle platform key.
            ShareHelper
                .from()
                .lifecycle(this)
                .setPlatform("weixin_circle")
                .setShareType("3")
                .setImageData(ImageUtils.imageToBase64(file.absolutePath))
                .setImagePath(file.absolutePath)
                .setImageFile(file)
                .share()
        }
        //QQ
        shareQQ?.clickWithTrigger {
            isDoShare = true
            // This is the same request, sent under the qq platform key.
            ShareHelper
                .from()
                .lifecycle(this)
                .setPlatform("qq")
                .setShareType("3")
                .setImageData(ImageUtils.imageToBase64(file.absolutePath))
                .setImagePath(file.absolutePath)
                .setImageFile(file)
                .share()
        }
        //相册
        shareAlbum?.clickWithTrigger {
            isDoShare = true
            // This is the same request, sent under the local_album platform key.
            ShareHelper
                .from()
                .lifecycle(this)
                .setPlatform("local_album")
                .setShareType("3")
                .setImageData(ImageUtils.imageToBase64(file.absolutePath))
                .setImagePath(file.absolutePath)
                .setImageFile(file)
                .share()
        }
    }

    /**
     * 创建气泡样式ItemView
     */
    private fun createItemView(
        chatMsg: ChatMsgInfo,
    ): View {
        // Single-role bubbles use 30dp avatars, a 40dp start margin, a 32dp minimum height and a
        // 50dp offset; a missing avatar URL becomes an empty string.
        return context.createChatItemStyle(chatMsg).create(CapsuleShareDialogCreateItemViewClosure()) {
            showAvatar(true)
            avatarSize(30.getDp2px(), 30.getDp2px())
            avatarUrl(detail?.roleAvatarUrl ?: "", detail?.userAvatarUrl ?: "")
            flContainerMarginStart(40.getDp2px())
            flContainerMinimumHeight(32.getDp2px())
            offset(50.getDp2px())
        }
    }

    /**
     * 创建气泡样式ItemView
     */
    private fun createItemViewForAiGroup(
        chatMsg: ChatMsgInfo,
    ): View {
        // Group bubbles use larger 45dp avatars with a 45dp radius, a 40dp offset and a 65dp start
        // margin.
        return context.createChatItemStyle(chatMsg).create(CapsuleShareDialogCreateItemViewForAiGroupClosure()) {
            showAvatar(true)
            avatarSize(45.getDp2px(), 45.getDp2px())
            avatarRadius(45.getDp2px())
            // The role avatar comes from the first roleDisplayInfos entry whose role equals the
            // message's role; with no match, or a null detail, an empty URL is passed.
            avatarUrl(
                detail?.roleDisplayInfos?.firstOrNull { it.role == chatMsg.role }?.avatarUrl ?: "",
                detail?.userAvatarUrl ?: ""
            )
            offset(40.getDp2px())
            flContainerMarginStart(65.getDp2px())
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The invite check runs only if a share button was pressed while the dialog was open.
        if (isDoShare) {
            InviteCommentsDialogManager.checkShowDialog("capsule")
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling runs the same check as dismissing.
        if (isDoShare) {
            InviteCommentsDialogManager.checkShowDialog("capsule")
        }
    }
}
