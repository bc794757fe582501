/*
 * Styles one share-option cell of a bottom panel and wires its tap to a share of the dialog's
 * saved image. On a tap, the cell's label in info.first is mapped to a platform key. The image
 * file is then handed to ShareHelper, tied to the dialog's lifecycle, with a title and description
 * taken from the dialog's chatShareConfig. For weixin, weixin_circle and qq, the clipboard text is
 * first copied and a toast is shown.
 */
package com.ixbevia.coslove.mvp.groupchat.dialog

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Toast

import com.ixbevia.coslove.utils.ImageUtils
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.marginEnd
import com.ixbevia.coslove.utils.kt.marginStart
import com.ixbevia.coslove.utils.kt.wrapSize
import com.ixbevia.coslove.web.ShareHelper
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.utils.ClipboardUtils

internal class AIGroupShareDialogShowShareBottomPanelClosure1x1(
    private val index: Int,
    private val info: Pair<String, Int>,
    private val dialog: AIGroupShareDialog
) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        layout.gravity = Gravity.CENTER
        layout.layoutParams = wrapSize()
        // Only the first cell (index 0) gets a 24dp leading inset; every cell adds a 30dp end
        // margin, which spaces out the row.
        layout.marginStart = if (index == 0) {
            24.dp2px
        } else {
            0
        }

        layout.marginEnd = 30.dp2px
        layout.setOnClickListener {
            // Labels must match these strings exactly: "朋友圈" gives "weixin_circle", while any
            // unlisted label gives null.
            val platformName = when (info.first) {
                "抖音" -> "douyin"
                "微信好友" -> "weixin"
                "朋友圈" -> "weixin_circle"
                "QQ分享" -> "qq"
                "快手" -> "kuaishou"
                "小红书" -> "xiaohongshu"
                "本地保存" -> "local_album"
                else -> null
            }
            // An unmapped label stops here, before isDoShare is set or any text is copied.
            if (platformName.isNullOrEmpty()) return@setOnClickListener

            // This is set before the file check, so it is true even when dialog.file is null and
            // nothing is shared.
            dialog.isDoShare = true
            // Copy the share text for platforms that can't carry it along with the image
            if (platformName == "weixin" || platformName == "qq" ||
                platformName == "weixin_circle"
            ) {
                // A null config or empty clipboard text skips both the copy and the toast.
                if (dialog.chatShareConfig?.clipboard.isNullOrEmpty().not()) {
                    ClipboardUtils.copyText(dialog.chatShareConfig?.clipboard)
                    Toast.makeText(AppUtils.getApplication(), "已为你复制分享文案，可以直接粘贴使用", Toast.LENGTH_SHORT).show()
                }
            }
            // With no image file nothing is shared; otherwise the image is passed as Base64 data,
            // as a path and as the File itself.
            dialog.file?.let { file ->
                ShareHelper.from()
                    .lifecycle(dialog)
                    .setPlatform(platformName)
                    .setShareType("3")
                    .setPermissionAction("分享长图")
                    .setImageData(ImageUtils.imageToBase64(file.absolutePath))
                    .setImagePath(file.absolutePath)
                    .setImageFile(file)
                    .also {
                        // qq and local_album match no branch and share without a title or
                        // description; for weixin with inviteCode "A1", the title becomes "邀请码
                        // A1".
                        when (platformName) {
                            "weixin", "weixin_circle" -> {
                                if (!dialog.chatShareConfig?.inviteCode.isNullOrEmpty()) {
                                    it.setTitle("邀请码 ${dialog.chatShareConfig?.inviteCode}")
                                }
                                if (!dialog.chatShareConfig?.clipboard.isNullOrEmpty()) {
                                    it.setDesc(dialog.chatShareConfig?.clipboard ?: "")
                                }
                            }

                            "kuaishou", "douyin",
                            "xiaohongshu" -> {
                                if (!dialog.chatShareConfig?.shareTitle.isNullOrEmpty()) {
                                    it.setTitle(dialog.chatShareConfig?.shareTitle ?: "")
                                }
                                if (!dialog.chatShareConfig?.shareDesc.isNullOrEmpty()) {
                                    it.setDesc(dialog.chatShareConfig?.shareDesc ?: "")
                                }
                            }
                        }
                    }
                    .setImageFile(file)
                    .share()
            }
        }
    }
}
