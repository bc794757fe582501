/*
 * Unwraps each BaseHttpData, emitting only its data; a failed response throws with the server
 * message instead.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
* 检查是否成功并发射data
*/
class CheckCodeOnlyCollector (
    private val unsafeFlow: FlowCollector<JSONObject>
) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        value.let {
            // Fails only when code is nonzero and msg also differs from the success text.
            if (it.code != 0 && it.msg != "成功") {
                throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
            }
            unsafeFlow.emit(it.data)
        }
    }
}
