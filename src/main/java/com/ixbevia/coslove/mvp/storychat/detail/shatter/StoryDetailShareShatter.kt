/*
 * Builds and shows a share dialog for a story detail, using the detail data held by the sibling
 * StoryDetailRecycleViewShatter, and toggles the host activity's share button. showShareDialog
 * finds that sibling through the fragment's or the activity's shatter manager. It does nothing
 * until a detail is loaded. It then wires four targets (WeChat, WeChat moments, QQ and copy link),
 * each of which first requires a non-empty share link.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import android.view.View
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.StoryChatDetailInfo
import com.ixbevia.coslove.mvp.storychat.detail.StoryDetailActivity
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.lib.common.utils.ClipboardUtils
import com.ixbevia.coslove.web.ShareHelper
import com.hjq.toast.ToastUtils

class StoryDetailShareShatter : Shatter() {

    fun showShareDialog() {
        // When the shatter is attached to a fragment, the lookup goes through the fragment's
        // manager; otherwise it uses the activity's.
        val shatter =
            if (fragment == null) shatterManager?.getShatter<StoryDetailRecycleViewShatter>() else shatterManagerFragment?.getShatter<StoryDetailRecycleViewShatter>()
        // Returns silently if the sibling is missing or its detailInfo is still null, so call this
        // only after the detail has loaded.
        val detail = shatter?.detailInfo ?: return
        val shareDialog = activity.createDialog()
        shareDialog.customView(R.layout.dialog_theater_share)
        val title = shareDialog.findViewId<TextView>(R.id.title)
        val rootLayout = shareDialog.findViewId<View>(R.id.rootLayout)
        val shareLayout = shareDialog.findViewId<View>(R.id.shareLayout)
        val btnClose = shareDialog.findViewId<View>(R.id.btnClose)
        val shareWeChat = shareDialog.findViewId<View>(R.id.shareWeChat)
        val sharePyq = shareDialog.findViewId<View>(R.id.sharePyq)
        val shareQQ = shareDialog.findViewId<View>(R.id.shareQQ)
        val shareLine = shareDialog.findViewId<View>(R.id.shareLine)

        title?.text = "选择分享方式"
        title?.setTextColor("#252220".parseColor())
        // The empty listener makes the panel consume its own taps, so they don't fall through to
        // rootLayout, whose click dismisses the dialog.
        shareLayout?.setOnClickListener { }
        rootLayout?.setOnClickListener { shareDialog.dismiss() }
        btnClose?.setOnClickListener { shareDialog.dismiss() }
        // A missing or empty link shows a failure toast and shares nothing. Missing title, logo or
        // description are sent as empty strings.
        shareWeChat?.clickWithTrigger {
            if (detail.shareInfo?.link.isNullOrEmpty()) {
                ToastUtils.show("分享失败，请稍后再试")
                return@clickWithTrigger
            }
            ShareHelper.from()
                .lifecycle(shareDialog)
                .setPlatform("weixin")
                .setShareType("1")
                .setTitle(detail.shareInfo?.title.orEmpty())
                .setImageUrl(detail.shareInfo?.logo.orEmpty())
                .setDesc(detail.shareInfo?.desc.orEmpty())
                .setLine(detail.shareInfo?.link.orEmpty())
                .share()
        }
        // Same flow as the WeChat target, but with platform "weixin_circle".
        sharePyq?.clickWithTrigger {
            if (detail.shareInfo?.link.isNullOrEmpty()) {
                ToastUtils.show("分享失败，请稍后再试")
                return@clickWithTrigger
            }
            ShareHelper.from()
                .lifecycle(shareDialog)
                .setPlatform("weixin_circle")
                .setShareType("1")
                .setTitle(detail.shareInfo?.title.orEmpty())
                .setImageUrl(detail.shareInfo?.logo.orEmpty())
                .setDesc(detail.shareInfo?.desc.orEmpty())
                .setLine(detail.shareInfo?.link.orEmpty())
                .share()
        }
        shareQQ?.clickWithTrigger {
            if (detail.shareInfo?.link.isNullOrEmpty()) {
                ToastUtils.show("分享失败，请稍后再试")
                return@clickWithTrigger
            }
            // 链接不以 http:// 开头时补上前缀
            var httpLink = detail.shareInfo?.link.orEmpty()
            if (!httpLink.startsWith("http://")) httpLink = "http://${httpLink}"
            ShareHelper.from()
                .lifecycle(shareDialog)
                .setPlatform("qq")
                .setShareType("1")
                .setTitle(detail.shareInfo?.title.orEmpty())
                .setImageUrl(detail.shareInfo?.logo.orEmpty())
                .setDesc(detail.shareInfo?.desc.orEmpty())
                .setLine(httpLink)
                .share()
        }
        // Copies the link instead of calling ShareHelper. This is the only target that dismisses
        // the dialog itself.
        shareLine?.clickWithTrigger {
            if (detail.shareInfo?.link.isNullOrEmpty()) {
                ToastUtils.show("分享失败，请稍后再试")
                return@clickWithTrigger
            }
            // The link is known to be non-null and non-empty here, so toString yields the link
            // text itself.
            ClipboardUtils.copyText(detail.shareInfo?.link.toString())
            ToastUtils.show("链接已复制到剪贴板，快去分享吧~")
            shareDialog.dismiss()
        }
        // Shown only after every listener is attached.
        shareDialog.show()
    }

    /**
     * A visible value of 1 shows the button, and any other value hides it with GONE, so it takes
     * no space. The cast throws if the host activity is not StoryDetailActivity.
     */
    fun setUpShareVisible(it: StoryChatDetailInfo) {
        (activity as StoryDetailActivity).binding.btnShare.setVisibility(if (it.visible == 1) View.VISIBLE else View.GONE)
    }
}
