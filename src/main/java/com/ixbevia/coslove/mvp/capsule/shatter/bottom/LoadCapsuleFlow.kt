/*
 * Turns each value of a source flow into a chat-history check on the view model, then emits Unit;
 * the check's outcome reaches the UI through the view model, not through this flow.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.bean.StoneInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadCapsuleFlow(
    private val sourceFlow: Flow<*>,
    private val model: LoadCapsuleViewModel,
    private val common: DetailCommon,
    private val chatRole: String,
    private val isConnectStory: Boolean
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        sourceFlow.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                //判断是否需要重回消息
                //1、先查询下本地有没有聊天记录，有的话才弹出重回消息弹窗
                model.requestRoleChatList(common, value as StoneInfo, chatRole, isConnectStory)
                // Emitted only after the suspend call returns, so downstream sees one Unit per
                // upstream value, in order.
                collector.emit(Unit)
            }
        })
    }
}
