/*
 * Passes on each updated voice message and asks the chat list shatter to rebind the row at the
 * fixed position. It then emits Unit once for each upstream value.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Redraws the voice row at the clicked position once its text is ready.
 */
internal class LiveChatItemPopViewOptVoiceToTextInlinedMapClosure3(
    private val upstream: Flow<ChatMsgInfo>,
    private val data: ChatMsgInfo,
    private val shatter: LiveChatItemPopViewOpt,
    private val position: Int
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect {
            // The captured data is passed, not the upstream value. With no
            // LiveChatRecycleViewShatter found, the redraw is skipped but Unit is still emitted.
            shatter.findShatter<LiveChatRecycleViewShatter>()?.notifyItemChanged(position, data, true)
            collector.emit(Unit)
        }
    }
}
