package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.videocall.dialog.CallListener
import com.ixbevia.coslove.mvp.videocall.dialog.CallRemindDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MsgItemOptShatter : BaseChatShatter() {

    private var callRemindDialog: CallRemindDialog? = null

    /**
     * 呼叫提醒
     */
    private fun showCallRemindDialog(cardId: Long, callRecordId: String) {
        // Only one reminder dialog is shown at a time; a new one is built only when none exists or
        // the previous one is no longer showing, so repeated calls while it is open are ignored.
        if (callRemindDialog == null || callRemindDialog?.isShowing == false) {
            callRemindDialog = CallRemindDialog(activity,
                cardId,
                nickname ?: "",
                avatar ?: "",
                "chat",
                callRecordId,
                object : CallListener {
                    override fun onConnect() {
                        //更新已读状态
                        val memberId = UserManager.getInstance().getMemberId()
                        msgOptViewModel.updateMsgIsClickToRead(ChatMsgInfo().apply {
                            this.belongUserId = memberId
                            this.role = this@MsgItemOptShatter.role
                            // Inside apply, role resolves to the ChatMsgInfo's own role, which was
                            // set from this shatter on the line above.
                            this.fromUserId = role
                            this.toUserId = memberId
                            this.chatMsgId = callRecordId
                        })
                        //更新UI
                        parent?.adapter?.run {
                            // The adapter row is matched on the same four fields written to the
                            // store, so only the message of this call record in the current user's
                            // conversation with this role is marked.
                            items.withIndex().firstOrNull { (_, item) -> item.belongUserId == memberId && item.fromUserId == role && item.toUserId == memberId && item.chatMsgId == callRecordId }?.let { (index, item) ->
                                item.msgIsClickToRead = 1
                                set(index, item)
                            }
                        }
                    }

                    override fun onHangUp(
                        role: String?,
                        cardId: Long?,
                        background: String?,
                    ) {

                    }
                })
            callRemindDialog?.show()
        }
    }

    /**
     * 解锁及呼叫提示通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<String>?) {
        when (event?.key) {
            //解锁成员下的所有相册
            "KEY_UNLOCK_ALL_MEMBER_ALBUM" -> {
                parent?.findAllUnlockByMember()?.let {
                    viewModel.unlockAllByMember(it)
                }
            }
            //解锁某个相册
            "KEY_UNLOCK_ALBUM" -> {
                // A null role or album id is passed on as an empty string.
                viewModel.unlockByRelatedId(role ?: "",event.data ?: "")
            }

            //点击呼叫提示通知，更新对应消息的已读状态
            "KEY_ON_CONNECT_CALL" -> {
                // Without a call record id there is no message to mark, so the event is dropped.
                val callRecordId = event.data ?: return
                val memberId = UserManager.getInstance().getMemberId()
                msgOptViewModel.updateChatNoteIsRead(ChatMsgInfo().apply {
                    this.belongUserId = memberId
                    this.role = this@MsgItemOptShatter.role
                    this.fromUserId = role
                    this.toUserId = memberId
                    this.chatMsgId = callRecordId
                })
                //更新UI
                parent?.adapter?.run {
                    // Only the first matching row is updated; set() is called with the same item
                    // so the adapter redraws that position.
                    items.withIndex().firstOrNull { (_, item) -> item.belongUserId == memberId && item.fromUserId == role && item.toUserId == memberId && item.chatMsgId == callRecordId }?.let { (index, item) ->
                        item.isRead = true
                        set(index, item)
                    }
                }
            }

            else -> {}
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from EventBus so that no more events reach this shatter after it is
        // destroyed.
        EventBusUtils.unregister(this)
    }

}
