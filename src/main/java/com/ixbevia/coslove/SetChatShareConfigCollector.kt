/*
 * Stores each incoming ChatShareConfig in a shared static field, then signals downstream with
 * Unit.
 */
package com.ixbevia.coslove

import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.mvp.chat.viewmodel.ChatBottomViewModel
import kotlinx.coroutines.flow.FlowCollector

class SetChatShareConfigCollector(
    private val downstream: FlowCollector<Unit>
) : FlowCollector<ChatShareConfig> {

    override suspend fun emit(it: ChatShareConfig) {
        // The assignment comes before the emit, so downstream already sees the new global value; a
        // later item replaces an earlier one.
        ChatBottomViewModel.chatShareConfig = it
        downstream.emit(Unit)
    }
}
