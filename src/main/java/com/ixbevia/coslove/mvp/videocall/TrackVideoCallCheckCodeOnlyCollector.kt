/*
 * Unwraps HTTP responses into their data string, sent on to the wrapped collector when the
 * response counts as successful; any other response stops the flow with an exception.
 */
package com.ixbevia.coslove.mvp.videocall

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class TrackVideoCallCheckCodeOnlyCollector(private val collector: FlowCollector<String>) :
    FlowCollector<BaseHttpData<String>> {
    override suspend fun emit(value: BaseHttpData<String>) {
        // 返回码为0或消息为"成功"时才继续下发数据
        when {
            value.code == 0 || value.msg == "成功" -> collector.emit(value.data)
            else -> throw IllegalArgumentException(if (value.msg == "成功") {
                ""
            } else {
                // The response message becomes the exception text, so whoever catches the failure
                // downstream can read it.
                value.msg
            })
        }
    }

}
