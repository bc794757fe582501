/*
 * Shows a bottom sharing panel for an AI theater novel, offering WeChat, WeChat Moments, QQ and
 * copy-link options. Each option reads the novel's link from the detail passed in and stops with a
 * failure toast if that link is null or empty. Otherwise it reports a click event tagged with the
 * method, then hands title, logo, description and link to ShareHelper, or copies the link for the
 * URL option. A successful click sets a flag that the cancel and dismiss callbacks read to decide
 * whether to ask InviteCommentsDialogManager to show its dialog.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.bean.AITheaterNovelDetail
import com.ixbevia.coslove.dialog.InviteCommentsDialogManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.ixbevia.coslove.web.ShareHelper
import com.ixbevia.lib.common.utils.ClipboardUtils
import com.hjq.toast.ToastUtils

/**
 * detail may be null, in which case every option fails the empty-link check; fromH5 only changes
 * the reported obj_type between theater_detail and theater_play.
 */
class AITheaterShareDialog(
    ctx: Context,
    val detail: AITheaterNovelDetail?,
    fromH5:Boolean=false
) : BaseDialog(ctx, R.style.dialog_privacy),
    DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    private var btnClose: ImageView? = null
    private var shareWeChat: LinearLayout? = null
    private var sharePyq: LinearLayout? = null
    private var shareQQ: LinearLayout? = null
    private var shareLine: LinearLayout? = null
    private var rootLayout: RelativeLayout? = null
    private var shareLayout: RelativeLayout? = null

    //是否触发过分享
    private var isDoShare = false
    /**
     * Kept as a property so the click lambdas created in onCreate can read it.
     */
    val fromH5:Boolean=fromH5

    init {
        // Runs in the constructor, so the window is configured before onCreate inflates the
        // layout.
        window.setUpDialogWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_theater_share)

        btnClose = findViewById(R.id.btnClose)
        shareWeChat = findViewById(R.id.shareWeChat)
        sharePyq = findViewById(R.id.sharePyq)
        shareQQ = findViewById(R.id.shareQQ)
        shareLine = findViewById(R.id.shareLine)
        rootLayout = findViewById(R.id.rootLayout)
        shareLayout = findViewById(R.id.shareLayout)

        // Consume clicks on the panel so they don't reach rootLayout and dismiss the dialog
        shareLayout?.setOnClickListener {  }
        // rootLayout fills the area around the panel, so a tap outside shareLayout closes the
        // dialog.
        rootLayout?.setOnClickListener {
            dismiss()
        }
        btnClose?.setOnClickListener {
            dismiss()
        }
        // The dialog is its own listener, so onCancel and onDismiss below read isDoShare from this
        // instance.
        setOnDismissListener(this)
        setOnCancelListener(this)

        shareWeChat?.clickWithTrigger {
            val shareUrl = detail?.novel?.link
            // The same guard opens each option: with no link nothing is reported or shared and
            // isDoShare stays false.
            if(shareUrl.isNullOrEmpty()){
                ToastUtils.show("分享失败，请稍后再试")
                return@clickWithTrigger
            }
            ReportManager.reportEvent(
                "click",  //事件id
                "obj_id" to "theater_share_method",
                "obj_type" to if(fromH5) "theater_detail" else "theater_play",
                "theater_id" to detail?.novel?.id,
                "share_method" to "wechat"
            )

            // Set only after the link check passes, so a failed attempt does not trigger the
            // invite prompt on close.
            isDoShare = true
            // The request is tied to this dialog's lifecycle; the dialog stays open after sharing
            // and is closed by the user.
            ShareHelper.from()
                .lifecycle(this@AITheaterShareDialog)
                .setPlatform("weixin")
                .setShareType("1")
                .setTitle(detail?.novel?.shareTitle?:"")
                .setImageUrl(detail?.novel?.shareLogo?:"")
                .setDesc(detail?.novel?.shareDesc?:"")
                .setLine(shareUrl?:"").share()
        }

        sharePyq?.clickWithTrigger {
            val shareUrl = detail?.novel?.link
            if(shareUrl.isNullOrEmpty()){
                ToastUtils.show("分享失败，请稍后再试")
                return@clickWithTrigger
            }
            ReportManager.reportEvent(
                "click",  //事件id
                "obj_id" to "theater_share_method",
                "obj_type" to if(fromH5) "theater_detail" else "theater_play",
                "theater_id" to detail?.novel?.id,
                "share_method" to "moment"
            )
            isDoShare = true
            ShareHelper.from()
                .lifecycle(this@AITheaterShareDialog)
                .setPlatform("weixin_circle")
                .setShareType("1")
                .setTitle(detail?.novel?.shareTitle?:"")
                .setImageUrl(detail?.novel?.shareLogo?:"")
                .setDesc(detail?.novel?.shareDesc?:"")
                .setLine(shareUrl?:"").share()
        }

        shareQQ?.clickWithTrigger {
            val shareUrl = detail?.novel?.link
            if(shareUrl.isNullOrEmpty()){
                ToastUtils.show("分享失败，请稍后再试")
                return@clickWithTrigger
            }
            ReportManager.reportEvent(
                "click",  //事件id
                "obj_id" to "theater_share_method",
                "obj_type" to if(fromH5) "theater_detail" else "theater_play",
                "theater_id" to detail?.novel?.id,
                "share_method" to "qq"
            )
            val url = shareUrl ?: ""
            val truthURL = if(!url.startsWith("http://") && !url.startsWith("https://")){
                "http://$url"
            }else{
                url
            }
            isDoShare = true
            ShareHelper.from().lifecycle(this@AITheaterShareDialog)
                .setPlatform("qq")
                .setShareType("1")
                .setTitle(detail?.novel?.shareTitle?:"")
                .setImageUrl(detail?.novel?.shareLogo?:"")
                .setDesc(detail?.novel?.shareDesc?:"")
                .setLine(truthURL)
                .share()
        }

        shareLine?.clickWithTrigger {
            val shareUrl = detail?.novel?.link
            if(shareUrl.isNullOrEmpty()){
                ToastUtils.show("分享失败，请稍后再试")
                return@clickWithTrigger
            }
            ReportManager.reportEvent(
                "click",  //事件id
                "obj_id" to "theater_share_method",
                "obj_type" to if(fromH5) "theater_detail" else "theater_play",
                "theater_id" to detail?.novel?.id,
                "share_method" to "url"
            )
            isDoShare = true
            // The link is copied as-is, with no scheme added, unlike the QQ path.
            ClipboardUtils.copyText(shareUrl.toString())
            ToastUtils.show("链接已复制到剪贴板，快去分享吧~")
            // The only option that closes the dialog itself, which triggers onDismiss with
            // isDoShare already true.
            dismiss()
        }
    }

    /**
     * Prompts with the "chat" key only if some share option passed its link check during this
     * dialog's lifetime.
     */
    override fun onCancel(dialog: DialogInterface?) {
        if(isDoShare){
            InviteCommentsDialogManager.checkShowDialog("chat")
        }
    }

    /**
     * Same check as onCancel; it also runs when the dialog closes through dismiss(), which the
     * close button, the outside tap and the copy-link option use.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        if(isDoShare){
            InviteCommentsDialogManager.checkShowDialog("chat")
        }
    }
}
