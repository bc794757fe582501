/*
 * Unwraps each parsed response into its data payload, stopping the flow with an exception when the
 * response reports failure.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**of [kotlinx.coroutines.flow.unsafeTransform]*/
class AutoVoiceCodeCheckCollector(private val unsafeFlow: FlowCollector<JSONObject>):FlowCollector<BaseHttpData<JSONObject>>{
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // Both checks must fail for it to throw: code 0 passes, and so does a nonzero code whose
        // msg equals the literal.
        if(value.code != 0 && value.msg != "成功"){
            throw IllegalArgumentException(if(value.msg == "成功")"" else value.msg)
        }
        unsafeFlow.emit(value.data)
    }
}
