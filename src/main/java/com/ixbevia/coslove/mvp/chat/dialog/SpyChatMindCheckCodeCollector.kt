/*
 * Unwraps BaseHttpData responses. On failure it throws IllegalArgumentException carrying msg;
 * otherwise it emits data downstream.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 检查响应码，失败时抛出异常，成功时发送data
 */
class SpyChatMindCheckCodeCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        value as BaseHttpData<*>
        // Throws only when both tests fail: code 0 passes with any msg, and msg 成功 passes with any
        // code.
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
        @Suppress("UNCHECKED_CAST")
        collector.emit(value.data as T)
    }

}
