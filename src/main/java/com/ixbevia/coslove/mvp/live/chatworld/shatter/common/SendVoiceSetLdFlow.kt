/*
 * Sends each upstream message through SendVoiceSetLdCollector, so every ChatMsgInfo becomes a
 * sendVoiceLd update followed by one Unit emission.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SendVoiceSetLdFlow(
    private val upstream: Flow<ChatMsgInfo?>,
    private val viewModel: LiveChatRecordViewModel,
) : Flow<Unit?> {

    override suspend fun collect(collector: FlowCollector<Unit?>) {
        upstream.collect(SendVoiceSetLdCollector(collector, viewModel))
    }
}
