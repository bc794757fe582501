/*
 * Reacts to each upstream string by logging the updated message's content, asking the view model
 * to send the user's switch-model message, and then emitting Unit.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class SwitchModelMapCollector(
    private val collector: FlowCollector<Unit>,
    private val updateMsg: ChatMsgInfo,
    private val viewModel: ChatModelViewModel,
    private val userSendMsg: ChatMsgInfo
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        KLog.i("ChatModelViewModel", "删除最后一天AI消息成功 = ${updateMsg.content}")
        // The send finishes before Unit is emitted, so downstream sees Unit only after
        // sendSwitchModelMsg returns; an exception from it stops the emit.
        viewModel.sendSwitchModelMsg(userSendMsg)
        return collector.emit(Unit)
    }
}
