/*
 * Unwraps each response envelope, emitting only its data downstream, or throwing when the envelope
 * reports failure.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class AiGroupCheckCodeCollector(
    private val unsafeFlow: FlowCollector<JSONObject?>
) : FlowCollector<BaseHttpData<JSONObject>?> {

    override suspend fun emit(value: BaseHttpData<JSONObject>?) {
        val code = value!!.code
        // Both conditions must hold, so code 5 with exactly that msg still passes and emits data;
        // a null value throws earlier at the !!.
        if (code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
        unsafeFlow.emit(value.data)
    }
}
