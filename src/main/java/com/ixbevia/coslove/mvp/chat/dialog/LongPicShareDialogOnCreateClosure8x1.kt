/*
 * Sets up one share-target item in the long-picture share dialog and handles a tap on it by
 * sharing the dialog's image file. The item's title is matched to a platform key, and a title that
 * is not on the list only records the click. For a known platform the dialog is flagged as
 * sharing, a ShareHelper is built with the image as base64, path and File, and title/description
 * come from the dialog's chatShareConfig for that platform group. Every branch shares before it
 * records the click.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Toast
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.utils.ImageUtils
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.setMarginEnd
import com.ixbevia.coslove.utils.kt.setMarginStart
import com.ixbevia.coslove.utils.kt.wrapSize
import com.ixbevia.coslove.web.ShareHelper
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.utils.ClipboardUtils

internal class LongPicShareDialogOnCreateClosure8x1(
    private val index: Int,
    private val info: Pair<String, Int>,
    private val dialog: LongPicShareDialog
) : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        it.gravity = Gravity.CENTER
        it.layoutParams = wrapSize()
        // Only the first item (index 0) gets a 24dp leading inset; every item then gets a 30dp gap
        // after it.
        it.setMarginStart(if (index == 0) 24.dp2px else 0)
        it.setMarginEnd(30.dp2px)
        it.setOnClickListener { view ->
            // Map the item title to the share platform key
            val platform: String = when (info.first) {
                "快手" -> "kuaishou"
                "抖音" -> "douyin"
                "QQ分享" -> "qq"
                "小红书" -> "xiaohongshu"
                "朋友圈" -> "weixin_circle"
                "微信好友" -> "weixin"
                "本地保存" -> "local_album"
                else -> {
                    // Any title not listed gives null, so the elvis branch records the click and
                    // returns before the share flag is set or anything is shared.
                    null
                }
            } ?: let {
                GravityEngineAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }

            // Set only after a platform key is known, so taps on unrecognised items leave the
            // dialog's flag untouched.
            dialog.isDoShare = true

            when (platform) {
                "weixin",
                "qq",
                "weixin_circle" -> {
                    // For weixin, qq and weixin_circle, a non-empty clipboard text is copied and a
                    // toast confirms it; with no config or empty text nothing is copied.
                    dialog.chatShareConfig?.also {
                        if (!it.clipboard.isNullOrEmpty()) {
                            ClipboardUtils.copyText(dialog.chatShareConfig?.clipboard)
                            Toast.makeText(
                                AppUtils.getApplication(),
                                "已为你复制分享文案，可以直接粘贴使用",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

            // Fields shared by every platform are set here; platform-specific title and
            // description are added below before share() is called.
            val help = ShareHelper
                .from()
                .lifecycle(dialog)
                .setPlatform(platform)
                .setShareType("3")
                .setPermissionAction("分享长图")
                .setImageData(ImageUtils.imageToBase64(dialog.file.absolutePath))
                .setImagePath(dialog.file.absolutePath)
                .setImageFile(dialog.file)

            // For example, a weixin tap with inviteCode "AB12" gets title "邀请码 AB12" and the
            // clipboard text as description; an empty inviteCode leaves the title unset.
            when (platform) {
                "weixin",
                "weixin_circle" -> {
                    dialog.chatShareConfig?.also {
                        if (!it.inviteCode.isNullOrEmpty()) {
                            help.setTitle("邀请码 ${dialog.chatShareConfig?.inviteCode}")
                        }
                        if (!it.clipboard.isNullOrEmpty()) {
                            help.setDesc(dialog.chatShareConfig?.clipboard ?: "")
                        }
                    }
                    help.setImageFile(dialog.file).share()
                    GravityEngineAutoTrackHelper.trackViewOnClick(view)
                }
                "kuaishou",
                "douyin",
                "xiaohongshu" -> {
                    // Video and notes platforms take shareTitle and shareDesc, each only when
                    // non-empty.
                    dialog.chatShareConfig?.also {
                        if (!it.shareTitle.isNullOrEmpty()) {
                            help.setTitle(dialog.chatShareConfig?.shareTitle ?: "")
                        }
                        if (!it.shareDesc.isNullOrEmpty()) {
                            help.setDesc(dialog.chatShareConfig?.shareDesc ?: "")
                        }
                    }
                    help.setImageFile(dialog.file).share()
                    GravityEngineAutoTrackHelper.trackViewOnClick(view)
                }
                else -> {
                    // qq and local_album land here and share with only the common fields, so qq
                    // gets the copied clipboard text but no title or description.
                    help.setImageFile(dialog.file).share()
                    GravityEngineAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }
    }
}
