/*
 * Wraps a downstream collector so that each upstream item fires the callback with a fixed message
 * and then emits Unit.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.FlowCollector

class UploadFileMapCollector(
    val collector: FlowCollector<Unit>,
    private val callback: (ChatMsgInfo) -> Unit,
    private val msg: ChatMsgInfo
) : FlowCollector<ChatMsgInfo> {

    override suspend fun emit(value: ChatMsgInfo) {
        // The callback gets the stored msg, not the emitted value.
        callback(msg)
        collector.emit(Unit)
    }
}
