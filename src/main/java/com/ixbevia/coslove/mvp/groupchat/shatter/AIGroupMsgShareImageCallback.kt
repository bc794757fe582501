/*
 * Handles the generated share image by logging its path and closing the owner's progress dialog.
 * When the file exists, it passes the config, image, messages and the owner's title, avatar and
 * background to the share view model, then shows the share dialog. Otherwise it shows a failure
 * toast.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.util.Log
import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.groupchat.dialog.AIGroupShareDialog
import com.ixbevia.coslove.mvp.groupchat.dialog.ShareViewInfo
import com.ixbevia.coslove.utils.FileUtils
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.orDef
import com.hjq.toast.ToastUtils
import java.io.File

internal class AIGroupMsgShareImageCallback(
    private val owner: AIGroupMsgShareShatter,
    private val config: ChatShareConfig,
    private val list: List<ChatMsgInfo>,
    private val shareShatter: IMsgShareShatter
) : (File?) -> Unit {
    override fun invoke(it: File?) {
        Log.i(
            "AIGroupMsgShareShatter",
            "生成图片=${it?.absoluteFile}"
        )
        // Closed before the branch, so success and failure both end the progress state.
        owner.proDialog?.dismiss()
        // A null file and a path that does not exist are both treated as failure.
        if (it != null && FileUtils.isFileExists(it)) {
            LogUtils.i(
                "AIGroupMsgShareShatter",
                "标题是：${owner.shareTittle}"
            )
            owner.shareVM?.initShareData(
                config, it,
                list, ShareViewInfo(
                    owner.bgIcon,
                    owner.shareAvatar,
                    owner.shareTittle,
                    shareShatter.isStoryChat().orDef()
                )
            )
            AIGroupShareDialog().show(
                owner.activity.supportFragmentManager, ""
            )
        } else {
            ToastUtils.show("图片生成失败，请稍后再试")
        }
    }
}
