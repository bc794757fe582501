/*
 * Takes the stored capsule list, sets it on loadCapsuleMsgLd as a mutable copy paired with the
 * capsule id, then emits Unit downstream to signal completion.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.FlowCollector

class CapsuleLoadedCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: CapsuleChatViewModel,
    private val capsuleId: String
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val dbMsgList = value as List<ChatMsgInfo>
        viewModel.loadCapsuleMsgLd.value = (capsuleId.toString() to dbMsgList.toMutableList())
        collector.emit(Unit)
    }

}
