/*
 * Publishes each finished ChatMsgInfo to the view model's sendVoiceLd, then emits Unit, so
 * downstream learns only that the step completed.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.FlowCollector

class SendVoiceSetLdCollector<T>(
    private val downstream: FlowCollector<Unit?>,
    private val viewModel: LiveChatRecordViewModel,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as ChatMsgInfo).run {
            viewModel.sendVoiceLd.value = this
            downstream.emit(Unit)
        }
    }
}
