/*
 * Unwraps each server response into its data payload, and throws when the response reports an
 * error, which ends the collection with that exception.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 1.检查錯誤状态
 */
class SendVoiceCheckCodeCollector<T>(
    private val downstream: FlowCollector<JSONObject?>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A response passes only if code is 0 or msg is the success text; for example, code 5 with
        // msg "busy" throws with the message "busy".
        downstream.emit(
            (value as BaseHttpData<JSONObject>) // 检查服务器报错
                .apply { if (code != 0 && msg != "成功") throw IllegalArgumentException(if (msg == "成功") "" else msg) }
                .data
        )
    }
}
