/*
 * Collector that unwraps BaseHttpData to its data object and throws IllegalArgumentException to
 * end the flow on an error response.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class VoiceCallStartInfoCodeCheckCollector<T>(
    private val collector: FlowCollector<JSONObject>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val it = value as BaseHttpData<JSONObject>
        // Throws only when the code is nonzero and msg also differs from the literal, so code 0
        // passes whatever msg says.
        if (it.code != 0 && it.msg != "成功") {
            throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
        }
        collector.emit(it.data)
    }
}
