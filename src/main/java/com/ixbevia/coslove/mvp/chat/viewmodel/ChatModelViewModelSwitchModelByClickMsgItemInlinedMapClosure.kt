/*
 * Maps each upstream string to a single Unit emission, using SwitchModelMapCollector to log the
 * updated message and have the view model send the user's switch-model message first.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatModelViewModelSwitchModelByClickMsgItemInlinedMapClosure(
    private val thisUnsafeTransform: Flow<String>,
    private val updateMsg: ChatMsgInfo,
    private val viewModel: ChatModelViewModel,
    private val userSendMsg: ChatMsgInfo
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // All four constructor values are captured per instance, so each collection works on the
        // same messages and view model.
        thisUnsafeTransform.collect(SwitchModelMapCollector(collector, updateMsg, viewModel, userSendMsg))
    }
}
