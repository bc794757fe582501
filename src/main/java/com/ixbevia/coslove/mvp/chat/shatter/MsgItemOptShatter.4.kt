package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.dialog.CommonBehavior
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.dialog.onCancel
import com.ixbevia.coslove.base.dialog.onDismiss
import com.ixbevia.coslove.bean.AlbumInfo
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.widget.dialog.AlbumShowImageDialog
import com.gcssloop.widget.RCRelativeLayout

class MsgItemOptShatter : BaseChatShatter() {

    /**
     * Shows the dialog only when the pending key targets this chat's role, and clears the key when
     * the dialog is dismissed or cancelled, so each key is shown at most once.
     */
    private fun showVoiceCallRecordOptDialog() {
        if (ChatConst.showVoiceCallRecordOptKey.isNullOrEmpty()) {
            return
        }
        // Key format: "<role>_<msgId>"
        val keyArray = (ChatConst.showVoiceCallRecordOptKey ?: "").split("_")
        // A missing part becomes an empty string: no role never matches a non-empty getRole(), and
        // no msgId reports an empty id.
        val targetRole = keyArray.getOrNull(0) ?: ""
        val targetMsgId = (keyArray.getOrNull(1) ?: "")
        if (targetRole != getRole()) {
            return
        }
        // Set before the dialog is built, and reset in both onDismiss and onCancel so the flag
        // cannot stay true after the dialog closes.
        isShowVoiceCallRecordOptDialog = true

        val dialog = activity.createDialog(CommonBehavior())
            .onDismiss {
                ChatConst.showVoiceCallRecordOptKey = null
                isShowVoiceCallRecordOptDialog = false
            }
            .onCancel {
                ChatConst.showVoiceCallRecordOptKey = null
                isShowVoiceCallRecordOptDialog = false
            }
        dialog.customView(R.layout.dialog_voice_call_record_opt)
        val bgView = dialog.findViewId<View>(R.id.bgView)
        val contentView = dialog.findViewId<RCRelativeLayout>(R.id.contentView)
        val btnClose = dialog.findViewId<ImageView>(R.id.btnClose)
        val dialogTitle = dialog.findViewId<TextView>(R.id.dialogTitle)

        val bmyLayout = dialog.findViewId<LinearLayout>(R.id.bmyLayout)
        val imgBmy = dialog.findViewId<ImageView>(R.id.imgBmy)
        val tvBmy = dialog.findViewId<TextView>(R.id.tvBmy)

        val myLayout = dialog.findViewId<LinearLayout>(R.id.myLayout)
        val imgMy = dialog.findViewId<ImageView>(R.id.imgMy)
        val tvMy = dialog.findViewId<TextView>(R.id.tvMy)

        dialogTitle?.text = "您对${getNickname()}的通话还满意吗？"

        // Consume clicks on the content so they don't reach the background.
        contentView?.setOnClickListener {
        }
        bgView?.setOnClickListener {
            dialog.dismiss()
        }
        btnClose?.setOnClickListener {
            dialog.dismiss()
        }
        bmyLayout?.setOnClickListener {
            imgBmy?.setImageResource(R.drawable.ic_bmy_select)
            tvBmy?.setTextColor("#000000".parseColor())
            tvBmy?.textSize = 14f
            imgMy?.setImageResource(R.drawable.ic_my_unselect)
            tvMy?.setTextColor("#80606266".parseColor())
            tvMy?.textSize = 12f
            // Reports value 2 for this option and 1 for the other, against the msgId taken from
            // the key.
            viewModel.reportMsg(2, "", targetMsgId)
            // Both options are disabled at once so a second tap within the one-second delay cannot
            // send a second report.
            bmyLayout.isEnabled = false
            myLayout?.isEnabled = false
            // Keeps the dialog open for one second so the selected state is visible before it
            // closes.
            bmyLayout.postDelayed({
                dialog.dismiss()
            }, 1000)
        }
        myLayout?.setOnClickListener {
            imgBmy?.setImageResource(R.drawable.ic_bmy_unselect)
            tvBmy?.setTextColor("#80606266".parseColor())
            tvBmy?.textSize = 12f
            imgMy?.setImageResource(R.drawable.ic_my_select)
            tvMy?.setTextColor("#000000".parseColor())
            tvMy?.textSize = 14f
            viewModel.reportMsg(1, "", targetMsgId)
            bmyLayout?.isEnabled = false
            myLayout.isEnabled = false
            myLayout.postDelayed({
                dialog.dismiss()
            }, 1000)
        }
        dialog.show()
    }

    private var isShowVoiceCallRecordOptDialog: Boolean = false

    override fun initData(intent: Intent?) {
        super.initData(intent)
        // Item refreshes requested by the view model are passed on to the parent, which does
        // nothing when parent is null.
        viewModel.notifyAdapterLd.observe(this) {
            parent?.notifyAdapterItem(it)
        }
    }

    private fun doForClickPicture(chatNote: ChatMsgInfo) {
        val albumInfo = AlbumInfo()
        albumInfo.albumId = chatNote.relatedId
        albumInfo.imgUrl = chatNote.imgUrl
        albumInfo.maskImgUrl = chatNote.maskImgUrl
        albumInfo.role = getRole()
        albumInfo.nickname = getNickname()
        albumInfo.needStoneNum = chatNote.unlockStone
        albumInfo.status = chatNote.unlockStatus

        // Only a locked picture gets the unlock callback; an unlocked one opens the plain viewer.
        if (chatNote.isLock()) {
            val dialog = AlbumShowImageDialog(activity, albumInfo, 0) {
                triggerUnlockPicture(chatNote)
            }
            dialog.show()
        } else {
            val dialog = AlbumShowImageDialog(activity, albumInfo)
            dialog.show()
        }
    }

    private fun triggerUnlockPicture(chatNote: ChatMsgInfo) {
        // A member unlock is broadcast so every member album refreshes; otherwise only this
        // message is marked with status 2 and saved.
        if (chatNote.needMember()) {
            LogUtils.i("如果是开通会员解锁,需要刷新全量")
            EventBusUtils.post(EventBusBean("KEY_UNLOCK_ALL_MEMBER_ALBUM", null))
        } else {
            LogUtils.i("如果不是开通会员解锁,需要单个")
            chatNote.unlockStatus = 2
            this.viewModel.updateUnLockStatus(chatNote)
        }
    }

}
