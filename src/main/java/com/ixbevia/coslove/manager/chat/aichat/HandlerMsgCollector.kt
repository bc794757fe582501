/*
 * Runs the follow-up work for each role detail that arrives. The message is handled first, then
 * the next task is started, and only after that is Unit emitted downstream.
 */
package com.ixbevia.coslove.manager.chat.aichat

import com.ixbevia.coslove.bean.RoleDetail
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.FlowCollector

class HandlerMsgCollector<T>(
    private val downstream: FlowCollector<Unit>,
    private val manager: AIChatSocketMsgManager,
    private val msg: ChatMsgInfo,
    private val task: HandleAIChatMsgTask
) : FlowCollector<RoleDetail> {
    /**
     * The emitted RoleDetail itself is not read.
     */
    override suspend fun emit(value: RoleDetail) {
        manager.handlerMsg(msg)
        // 执行下一个任务
        task.doNextTask()
        downstream.emit(Unit)
    }
}
