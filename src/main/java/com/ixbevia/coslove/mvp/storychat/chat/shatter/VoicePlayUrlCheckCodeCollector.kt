/*
 * Unwraps a BaseHttpData response into its data, or throws IllegalArgumentException carrying msg
 * when the response is rejected.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class VoicePlayUrlCheckCodeCollector<T>(
    private val collector: FlowCollector<JSONObject>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val base = value as BaseHttpData<JSONObject>
        // Either condition is enough: code 0 with any msg passes, and code 5 still passes when msg
        // equals the literal shown.
        when(base.code == 0 || base.msg == "成功"){
            true->{
            }
            else->{
                val overrideMsg = if (base.msg == "成功") "" else base.msg
                throw IllegalArgumentException(overrideMsg)
            }
        }
        collector.emit(base.data)
    }
}
