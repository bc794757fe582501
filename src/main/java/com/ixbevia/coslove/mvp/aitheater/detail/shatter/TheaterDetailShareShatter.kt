/*
 * Shows a share dialog for a theater novel's detail, which it reads from the sibling
 * TheaterDetailRecycleViewShatter. It inflates dialog_theater_share and wires four targets: three
 * pass the novel's share title, logo, description and link to ShareHelper, and the fourth copies
 * the link to the clipboard. Each target first checks that the link is present, and shows a
 * failure toast otherwise.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import android.view.View
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.AITheaterNovelDetail
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.web.ShareHelper
import com.ixbevia.lib.common.utils.ClipboardUtils
import com.hjq.toast.ToastUtils

class TheaterDetailShareShatter : Shatter() {
    /**
     * Each call creates and shows a new dialog. The dialog holds the detail object captured at
     * that moment, so a later reload of the detail does not change an open dialog.
     */
    fun showShareDialog() {
        // A fragment-hosted shatter looks up its sibling through shatterManagerFragment, and an
        // activity-hosted one through shatterManager. Either lookup may yield null.
        val recycle = if (fragment == null) {
            shatterManager?.findShatter(TheaterDetailRecycleViewShatter::class.java)
        } else {
            shatterManagerFragment?.findShatter(TheaterDetailRecycleViewShatter::class.java)
        }
        // If the sibling is absent or its detailInfo is still null, no dialog is shown and nothing
        // tells the user.
        recycle?.detailInfo?.let { detail ->
            activity.createDialog().apply {
                customView(R.layout.dialog_theater_share)
                val title = findViewId<TextView>(R.id.title)
                val rootLayout = findViewId<View>(R.id.rootLayout)
                val shareLayout = findViewId<View>(R.id.shareLayout)
                val btnClose = findViewId<View>(R.id.btnClose)
                val shareWeChat = findViewId<View>(R.id.shareWeChat)
                val sharePyq = findViewId<View>(R.id.sharePyq)
                val shareQQ = findViewId<View>(R.id.shareQQ)
                val shareLine = findViewId<View>(R.id.shareLine)
                title?.text = "选择分享方式"
                title?.setTextColor("#252220".parseColor())
                // Swallow clicks on the content so they don't reach the dismissing root layout
                shareLayout?.setOnClickListener { }
                // A tap on the root area outside shareLayout closes the dialog, which acts like a
                // tap-outside-to-dismiss.
                rootLayout?.setOnClickListener {
                    dismiss()
                }
                btnClose?.setOnClickListener {
                    dismiss()
                }
                shareWeChat?.clickWithTrigger {
                    // A null or empty link makes the share fail early with a toast. The dialog
                    // stays open, so the user can try another target.
                    if (detail.novel?.link.isNullOrEmpty()) {
                        ToastUtils.show("分享失败，请稍后再试")
                        return@clickWithTrigger
                    }
                    // Only the link is checked. A missing title, logo or description is sent as an
                    // empty string through orEmpty.
                    ShareHelper
                        .from()
                        .lifecycle(this)
                        .setPlatform("weixin")
                        .setShareType("1")
                        .setTitle(detail.novel?.shareTitle.orEmpty())
                        .setImageUrl(detail.novel?.shareLogo.orEmpty())
                        .setDesc(detail.novel?.shareDesc.orEmpty())
                        .setLine(detail.novel?.link.orEmpty())
                        .share()
                }
                sharePyq?.clickWithTrigger {
                    if (detail.novel?.link.isNullOrEmpty()) {
                        ToastUtils.show("分享失败，请稍后再试")
                        return@clickWithTrigger
                    }
                    ShareHelper
                        .from()
                        .lifecycle(this)
                        .setPlatform("weixin_circle")
                        .setShareType("1")
                        .setTitle(detail.novel?.shareTitle.orEmpty())
                        .setImageUrl(detail.novel?.shareLogo.orEmpty())
                        .setDesc(detail.novel?.shareDesc.orEmpty())
                        .setLine(detail.novel?.link.orEmpty())
                        .share()
                }
                shareQQ?.clickWithTrigger {
                    if (detail.novel?.link.isNullOrEmpty()) {
                        ToastUtils.show("分享失败，请稍后再试")
                        return@clickWithTrigger
                    }
                    // The QQ target differs from the WeChat ones only in the link it passes, which
                    // is first given a scheme.
                    ShareHelper
                        .from()
                        .lifecycle(this)
                        .setPlatform("qq")
                        .setShareType("1")
                        .setTitle(detail.novel?.shareTitle.orEmpty())
                        .setImageUrl(detail.novel?.shareLogo.orEmpty())
                        .setDesc(detail.novel?.shareDesc.orEmpty())
                        .setLine(detail.novel?.link?.let {
                            if (it.startsWith("http://") || it.startsWith("https://")) {
                                it
                            } else {
                                "http://$it"
                            }
                        }.orEmpty())
                        .share()
                }
                shareLine?.clickWithTrigger {
                    if (detail.novel?.link.isNullOrEmpty()) {
                        ToastUtils.show("分享失败，请稍后再试")
                        return@clickWithTrigger
                    }
                    // This target copies the raw link with no scheme added and does not call
                    // ShareHelper. Unlike the other three, it closes the dialog after it acts.
                    detail.novel?.link?.let { ClipboardUtils.copyText(it)  }
                    ToastUtils.show("链接已复制到剪贴板，快去分享吧~")
                    dismiss()
                }
            }.show()
        }
    }

    fun setUpShareVisible(it: AITheaterNovelDetail) {
    }
}
