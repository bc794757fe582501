package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecycleViewShatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * After a grab request, refreshes the red packet row and opens the detail dialog with the result
 * code of the grab.
 */
internal class WorldRedPacketShatterOpenRedPacketInlinedMapClosure2(
    private val upstream: Flow<Pair<Int, ChatMsgInfo>>,
    private val shatter: WorldRedPacketShatter,
    private val index: Int
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // For each grab result: close loading, refresh the row, open the dialog with the grab
        // code.
        upstream.collect { (code, chatMsgInfo) ->
            shatter.loadingDialog.dismiss()
            shatter.findShatter<LiveChatRecycleViewShatter>()?.notifyItemChanged(index, chatMsgInfo, true)
            shatter.showWorldDetailRedPacketDialog(index, code, chatMsgInfo)
            // One Unit is emitted per result, after its dialog is shown.
            collector.emit(Unit)
        }
    }
}
