/*
 * Collects each JSON object from the source flow, copies its expiry and tip fields into the shared
 * view model, starts that view model's countdown and then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatBottomViewModelCreateChatMsgVideoInlinedMapClosure(
        private val source: Flow<JSONObject>,
        private val viewModel: ChatBottomViewModel
): Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect { value ->
            KLog.i("ChatBottomViewModel", "创建视频请求成功，msgId = ${viewModel.currCreateVideoMsgId} 开始倒计时...")
            // fastjson's getIntValue gives 0 for a missing key, so both a missing and a zero
            // expire leave the earlier value in place.
            value.getIntValue("expire")?.takeIf { it != 0 }?.apply {
                viewModel.createVideoExpire = this
            }
            // Empty or missing tip strings likewise keep the values already stored.
            value.getString("tips").takeIf { !it.isNullOrEmpty() }?.apply {
                viewModel.createVideoTips = this
            }
            value.getString("tipsTitle").takeIf { !it.isNullOrEmpty() }?.apply {
                viewModel.tipsTitle = this
            }

            viewModel.startToCountDown()
            collector.emit(Unit)
        }
    }
}
