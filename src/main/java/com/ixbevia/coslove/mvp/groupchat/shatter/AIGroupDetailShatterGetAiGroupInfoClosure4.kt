package com.ixbevia.coslove.mvp.groupchat.shatter

import kotlinx.coroutines.flow.FlowCollector

/**
 * 描述: 请求处理catch回调
 */
internal class AIGroupDetailShatterGetAiGroupInfoClosure4 : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    
    /**
     * 处理catch回调的逻辑
     *
     * @param collector 数据收集器
     * @param e 异常信息
     */
    override suspend fun invoke(
        collector: FlowCollector<Unit>, 
        e: Throwable
    ) {
        // Only prints the stack trace and emits nothing, so a failed request ends the flow quietly
        // without sending any value downstream.
        e.printStackTrace()
    }
}
