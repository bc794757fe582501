/*
 * Wraps an upstream flow of nullable strings and turns each value into Unit. When type is 1, it
 * also logs and sets the backtrack flag in KvModel before each emission.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MsgOptViewModelDeleteChatMsgInlinedMapClosure(
    private val upstream: Flow<String?>,
    private val type: Int
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(object : FlowCollector<String?> {
            override suspend fun emit(value: String?) {
                // For any type other than 1, values pass through with no side effect.
                if (type == 1) {
                    KLog.i("MsgOptViewModel", "删除消息接口#标记使用了消息回溯")
                    //标记使用了消息回溯
                    KvModel.isHandlerBacktrack = true
                }

                // Every upstream value, null included, yields exactly one Unit.
                collector.emit(Unit)
            }
        })
    }
}
