/*
 * Success handler for opening a private-chat red packet. It copies the returned status onto the
 * message, saves the message on an IO dispatcher, and closes the loading dialog. It then shows the
 * detail dialog with the response and refreshes the chat list row at index.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecycleViewShatter
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PrivateRedPacketShatterOpenRedPacketClosure(
    private val chatMsgInfo: ChatMsgInfo,
    private val redPacketShatter: PrivateRedPacketShatter,
    private val index: Int
) : (RedPacketDetailBean) -> Unit {

    override fun invoke(rsp: RedPacketDetailBean) {
        // If the message has no red packet info, the status is not copied, but the message is
        // still saved and shown.
        chatMsgInfo.redPacketInfo?.run {
            status = rsp.status
        }

        // The database write is launched and not awaited, so the dialog and list refresh can run
        // before it completes.
        redPacketShatter.lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            RoomManager.livePrivate().insertReplace(chatMsgInfo)
        }
        redPacketShatter.loadingDialog.dismiss()

        PrivateDetailRedPacketDialog(redPacketShatter.activity, chatMsgInfo, 0).apply {
            show()
            setRedPacketDetail(rsp)
        }

        // 刷新聊天列表中对应的红包条目
        val shatter = if (redPacketShatter.fragment == null) {
            redPacketShatter.shatterManager?.getShatter(LiveChatRecycleViewShatter::class.java)
        } else {
            redPacketShatter.shatterManagerFragment?.getShatter(LiveChatRecycleViewShatter::class.java)
        }
        // shatter is null when the chosen manager is null or has no LiveChatRecycleViewShatter,
        // and then no row is refreshed.
        shatter?.notifyItemChanged(index, chatMsgInfo, true)
    }
}
