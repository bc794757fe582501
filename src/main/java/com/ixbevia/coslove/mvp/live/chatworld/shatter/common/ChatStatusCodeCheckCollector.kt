/*
 * Turns each parsed chat-status response into its data object, and throws an
 * IllegalArgumentException carrying the server message when the response counts as failed.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 逻辑:
 * 检查聊天状态数据的状态码
 */
internal class ChatStatusCodeCheckCollector<T>(
    private val collector: FlowCollector<JSONObject?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as BaseHttpData<*>

        // A response fails only when both tests hold, so a response with code 3 and msg "成功" still
        // passes.
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }

        collector.emit(value.data as JSONObject?)
    }
}
