/*
 * Checks the server's business code: each parsed response either passes its data downstream or
 * ends the flow with an exception that carries the server msg.
 */
package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.lib.common.bean.BaseHttpData
import com.ixbevia.coslove.bean.SocketGenImageResultEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 校验服务端业务码，成功时下发 `data`，失败时抛出携带原始 msg 的异常。
 */
internal class CodeOnlyCollector(
    private val collector: FlowCollector<SocketGenImageResultEvent>,
) : FlowCollector<BaseHttpData<SocketGenImageResultEvent>> {
    override suspend fun emit(value: BaseHttpData<SocketGenImageResultEvent>) {
        when {
            // Either test is enough: code 0 with any msg passes, and so does code 7 with msg "成功".
            value.code == 0 || value.msg == "成功" -> {
                collector.emit(value.data)
            }

            else -> {
                // The exception stops this collection and reaches whichever catch sits downstream.
                throw IllegalArgumentException(
                    if (value.msg == "成功") {
                        ""
                    } else {
                        value.msg
                    }
                )
            }
        }
    }
}
