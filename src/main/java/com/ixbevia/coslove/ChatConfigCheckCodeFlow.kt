/*
 * Wraps a flow of BaseHttpData<ChatConfig> responses and passes on only the data of each response
 * that passes the status check. A response that fails the check throws, which ends collection and
 * leaves the exception to whoever collects the flow.
 */
package com.ixbevia.coslove

import com.ixbevia.coslove.bean.ChatConfig
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 第二层处理器：拆包裹，验状态！
 * code != 0 且 msg 不为“成功”时，直接抛出异常中断流
 */
class ChatConfigCheckCodeFlow(
    private val upstream: Flow<BaseHttpData<ChatConfig>>
) : Flow<ChatConfig> {
    override suspend fun collect(collector: FlowCollector<ChatConfig>) {
        upstream.collect(object : FlowCollector<BaseHttpData<ChatConfig>> {
            override suspend fun emit(value: BaseHttpData<ChatConfig>) {
                // Either condition on its own lets the response through, so code 5 with msg "成功"
                // still emits its data.
                if (value.code == 0 || value.msg == "成功") {
                    collector.emit(value.data)
                } else
                    throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
            }

        })
    }
}
