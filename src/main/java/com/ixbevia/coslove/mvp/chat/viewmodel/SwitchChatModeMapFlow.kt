/*
 * Turns a flow of HTTP results into a flow of Unit. Collecting it collects the upstream through a
 * SwitchChatModeMapCollector built from the stored mode, message, click position, pay flag and
 * view model. That collector posts to the view model and then emits Unit for each result.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwitchChatModeMapFlow(thisUnsafeTransform: Flow<BaseHttpData<JSONObject>>,
                            chatMode: Int,
                            info: ChatMsgInfo?,
                            clickPosition: Int,
                            isSwitchForPay: Boolean,
                            viewModel: ChatBottomViewModel)
    : Flow<Unit> {

    private val thisUnsafeTransform = thisUnsafeTransform
    private val chatMode = chatMode
    private val info = info
    private val clickPosition = clickPosition
    private val isSwitchForPay = isSwitchForPay
    private val viewModel = viewModel

    /**
     * A new collector is built on each collection, so collecting this flow twice re-collects the
     * upstream and posts again for every result.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        thisUnsafeTransform.collect(SwitchChatModeMapCollector(collector, chatMode, info, clickPosition, isSwitchForPay, viewModel))
    }
}
