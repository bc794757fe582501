/*
 * Turns the share-config result into a long chat image to share, by asking the shatter's view
 * model to render the given messages with the avatar, nickname, background and QR URL. The layout
 * and scroll view are read from the atomic references only when finish runs, so both must be set
 * by then or the !! throws. The first callback opens a LongPicShareDialog. The second callback
 * closes the loading dialog and resets the selection state.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.widget.ScrollView
import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.manager.ShareConfigManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.dialog.ChatLoadingDialog
import com.ixbevia.coslove.mvp.chat.dialog.LongPicShareDialog
import com.ixbevia.coslove.mvp.chat.view.ChatLongPicLayout
import com.ixbevia.coslove.utils.KLog
import java.util.concurrent.atomic.AtomicReference

/**
 * 分享回调
 */
class CreateShareImageShatterInitViewClosure1x1 internal constructor(
    private val shatter: CreateShareImageShatter,
    private val longPicLayout: AtomicReference<ChatLongPicLayout?>,
    private val longPicGroup: AtomicReference<ScrollView?>,
    private val list: List<ChatMsgInfo>,
    private val proDialog: ChatLoadingDialog?
) : ShareConfigManager.CallBack {

    override fun finish(qrUrl: String?, config: ChatShareConfig?) {
        // Each toMutableList call makes a new copy, so the view model and the dialog never share
        // one list object.
        shatter.viewModel.createLongImageToShare(
            longPicLayout.get()!!,
            longPicGroup.get()!!,
            shatter.avatar,
            shatter.nickname,
            shatter.chatBackground,
            qrUrl,
            list.toMutableList(),
            {
                // When a share dialog is already visible, a repeat callback does nothing rather
                // than stacking a second one. A null dialog counts as not showing.
                if(shatter.picShareDialog?.isShowing == true) return@createLongImageToShare

                // Null role, avatar and nickname become empty strings. it is the value the view
                // model passes to this callback.
                shatter.picShareDialog = LongPicShareDialog(
                    shatter.activity,
                    list.toMutableList(),
                    shatter.role?:"",
                    shatter.avatar?:"",
                    shatter.nickname?:"",
                    shatter.chatBackground,
                    it, qrUrl
                )
                shatter.picShareDialog?.show()
            },{
                proDialog?.dismiss()
                KLog.i("CenterMsgShatter","==点击生成长图或生成记忆胶囊==")
                // Other shatters listening on KEY_UPDATE_SELECT_STATE get the new selection state.
                shatter.sendShatterEvent(
                    "KEY_UPDATE_SELECT_STATE",
                    SelectState(false, true, ""))
            }
        )
    }
}
