package com.ixbevia.coslove.mvp.live.chatworld.shatter

import android.content.Context
import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecycleViewShatter

/**
 * For a red packet this user can no longer grab, refreshes its row and shows the detail dialog
 * with the fetched detail.
 */
internal class WorldRedPacketShatterOpenRedPacketClosure(
    private val chatMsgInfo: ChatMsgInfo,
    private val shatter: WorldRedPacketShatter,
    private val index: Int
) : (RedPacketDetailBean) -> Unit {

    override fun invoke(detail: RedPacketDetailBean) {
        // The loading dialog closes and the row refreshes before the detail dialog opens.
        shatter.loadingDialog.dismiss()
        shatter.findShatter<LiveChatRecycleViewShatter>()?.notifyItemChanged(index, chatMsgInfo, true)
        WorldDetailRedPacketDialog(shatter.activity as Context, chatMsgInfo, 0).apply {
            show()
            setRedPacketDetail(detail)
        }
    }
}
