/*
 * Shows a bottom-style share sheet for one theater item and sends its share data to WeChat,
 * Moments or QQ through ShareHelper, or copies its link to the clipboard. Each option first checks
 * that the item has a link, then reports a click event, then marks the dialog as having shared.
 * The onCancel and onDismiss callbacks read that shared flag when the dialog closes and ask
 * InviteCommentsDialogManager whether to show its follow-up prompt.
 */
package com.ixbevia.coslove.mvp.theater.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import cn.gravity.android.aop.GravityEngineAutoTrackHelper

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.dialog.InviteCommentsDialogManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.ixbevia.coslove.web.ShareHelper
import com.ixbevia.lib.common.utils.ClipboardUtils
import com.hjq.toast.ToastUtils

/**
 * detail may be null; every read goes through safe calls, so a null detail is treated like a
 * missing link. fromH5 only picks the obj_type value sent in each report.
 */
class TheaterShareDialog(ctx: Context, val detail: NovelDetail?, val fromH5: Boolean = false) :
    BaseDialog(ctx, R.style.dialog_privacy), DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {


    /**
     * Views found in onCreate; they stay null until then, and a view missing from the layout makes
     * its handler silently skip.
     */
    private var shareQQ: LinearLayout? = null
    private var shareWeChat: LinearLayout? = null
    private var sharePyq: LinearLayout? = null
    private var shareLine: LinearLayout? = null
    private var btnClose: ImageView? = null
    private var shareLayout: RelativeLayout? = null
    private var rootLayout: RelativeLayout? = null

    init {
        // Window setup runs in the constructor, before onCreate inflates the content.
        window.setUpDialogWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_theater_share)


        btnClose = findViewById<ImageView>(R.id.btnClose)
        shareWeChat = findViewById<LinearLayout>(R.id.shareWeChat)
        sharePyq = findViewById<LinearLayout>(R.id.sharePyq)
        shareQQ = findViewById<LinearLayout>(R.id.shareQQ)
        shareLine = findViewById<LinearLayout>(R.id.shareLine)
        rootLayout = findViewById<RelativeLayout>(R.id.rootLayout)
        shareLayout = findViewById<RelativeLayout>(R.id.shareLayout)
        // The panel gets a click listener that only tracks the tap. This makes the panel consume
        // taps on itself, so they do not trigger any dismiss action.
        shareLayout?.run {
            setOnClickListener {
                GravityEngineAutoTrackHelper.trackViewOnClick(it)
            }
        }

        // Tapping the root area outside the panel closes the dialog.
        rootLayout?.run {
            setOnClickListener{
                dismiss()
                GravityEngineAutoTrackHelper.trackViewOnClick(it)
            }
        }
        btnClose?.setOnClickListener{
            dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }

        // The dialog registers itself for both callbacks, so the shared-flag check runs on close
        // whether by cancel or by dismiss().
        setOnDismissListener(this)
        setOnCancelListener(this)

        shareWeChat?.run {
            clickWithTrigger {
                // A null detail, null novelInfo, or null or empty link all fail here. In that case
                // a toast is shown and nothing is reported or shared.
                if (detail?.novelInfo?.link.isNullOrEmpty()) {
                    ToastUtils.show("分享失败，请稍后再试")
                    return@clickWithTrigger
                }
                // obj_type is "theater_detail" when fromH5 is true and "theater_play" otherwise.
                // The same pattern repeats for each share method with only share_method changed.
                ReportManager.reportEvent("click",
                    "obj_id" to "theater_share_method",
                    "obj_type" to if (fromH5) "theater_detail" else "theater_play",
                    "theater_id" to detail?.novelInfo?.novelId,
                    "share_method" to "wechat")
                // The flag is set before share() is called, so any later close of this dialog
                // counts as a share.
                isDoShare = true
                // Null title, logo or description fields are sent as empty strings. The link
                // passed the guard above, so it is non-empty here.
                ShareHelper.from()
                    .lifecycle(this@TheaterShareDialog)
                    .setPlatform("weixin")
                    .setShareType("1")
                    .setTitle(detail?.novelInfo?.shareTitle ?: "")
                    .setImageUrl(detail?.novelInfo?.shareLogo ?: "")
                    .setDesc(detail?.novelInfo?.shareDesc ?: "")
                    .setLine(detail?.novelInfo?.link ?: "")
                    .share()


            }
        }

        sharePyq?.run {
            clickWithTrigger {
                if (detail?.novelInfo?.link.isNullOrEmpty()) {
                    ToastUtils.show("分享失败，请稍后再试")
                    return@clickWithTrigger
                }
                ReportManager.reportEvent("click",
                    "obj_id" to "theater_share_method",
                    "obj_type" to if (fromH5) "theater_detail" else "theater_play",
                    "theater_id" to detail?.novelInfo?.novelId,
                    "share_method" to "moment")
                isDoShare = true
                ShareHelper.from()
                    .lifecycle(this@TheaterShareDialog)
                    .setPlatform("weixin_circle")
                    .setShareType("1")
                    .setTitle(detail?.novelInfo?.shareTitle ?: "")
                    .setImageUrl(detail?.novelInfo?.shareLogo ?: "")
                    .setDesc(detail?.novelInfo?.shareDesc ?: "")
                    .setLine(detail?.novelInfo?.link ?: "")
                    .share()
            }
        }

        shareQQ?.run {
            clickWithTrigger {
                if (detail?.novelInfo?.link.isNullOrEmpty()) {
                    ToastUtils.show("分享失败，请稍后再试")
                    return@clickWithTrigger
                }
                ReportManager.reportEvent("click",
                    "obj_id" to "theater_share_method",
                    "obj_type" to if (fromH5) "theater_detail" else "theater_play",
                    "theater_id" to detail?.novelInfo?.novelId,
                    "share_method" to "qq")
                var link = detail?.novelInfo?.link ?: ""
                // QQ needs a link with a scheme
                if (!link.startsWith("http://") && !link.startsWith("https://")) {
                    link = "http://$link"
                }
                isDoShare = true
                ShareHelper.from()
                    .lifecycle(this@TheaterShareDialog)
                    .setPlatform("qq")
                    .setShareType("1")
                    .setTitle(detail?.novelInfo?.shareTitle ?: "")
                    .setImageUrl(detail?.novelInfo?.shareLogo ?: "")
                    .setDesc(detail?.novelInfo?.shareDesc ?: "")
                    .setLine(link)
                    .share()
            }
        }

        shareLine?.run {
            clickWithTrigger {
                if (detail?.novelInfo?.link.isNullOrEmpty()) {
                    ToastUtils.show("分享失败，请稍后再试")
                    return@clickWithTrigger
                }
                ReportManager.reportEvent("click",
                    "obj_id" to "theater_share_method",
                    "obj_type" to if (fromH5) "theater_detail" else "theater_play",
                    "theater_id" to detail?.novelInfo?.novelId,
                    "share_method" to "url")

                isDoShare = true
                // The guard above ensures the link is non-null here, so toString() copies the real
                // link text.
                ClipboardUtils.copyText(detail?.novelInfo?.link.toString())
                ToastUtils.show("链接已复制到剪贴板，快去分享吧~")
                // Only the copy option closes the dialog itself. Closing it here triggers
                // onDismiss with the flag already set.
                dismiss()
            }
        }


    }

    /**
     * Starts false and is only ever set to true; nothing resets it for the life of this dialog.
     */
    private var isDoShare = false

    /**
     * Runs only if a share option got past its link check.
     */
    override fun onCancel(dialog: DialogInterface?) {
        if (isDoShare){
            InviteCommentsDialogManager.checkShowDialog("chat")
        }
    }

    /**
     * Uses the same check as onCancel.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        if (isDoShare){
            InviteCommentsDialogManager.checkShowDialog("chat")
        }
    }

}
