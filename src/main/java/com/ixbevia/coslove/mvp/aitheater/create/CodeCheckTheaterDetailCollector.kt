/*
 * Unwraps each parsed response for the downstream collector, throwing IllegalArgumentException
 * with the server message unless the code check passes.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow拦截器校验错误码
 * */
class CodeCheckTheaterDetailCollector(
    private val collector: FlowCollector<RequestCreateAiTheaterBean>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val result = value as BaseHttpData<RequestCreateAiTheaterBean>
        // A response fails only when both hold: code 0 passes with any message, and a nonzero code
        // passes with the success text.
        if (result.code != 0 && result.msg != "成功") {
            throw IllegalArgumentException(if (result.msg == "成功") "" else result.msg)
        }
        collector.emit(result.data)
        return
    }
}
