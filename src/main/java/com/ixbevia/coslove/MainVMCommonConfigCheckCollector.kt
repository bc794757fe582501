/*
 * Unwraps each response envelope in the common-config chain. It forwards the envelope's data
 * downstream, or turns a failed status into an exception that stops collection.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class MainVMCommonConfigCheckCollector<T>(
    private val unsafeFlow: FlowCollector<JSONObject?>
) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        unsafeFlow.emit(value.run {
            // Either test passes the data: code 0 passes with any msg, and code 5 with msg "成功"
            // also passes.
            if (code == 0 || msg == "成功") {
                data
            } else {
                throw IllegalArgumentException(if (msg == "成功") "" else msg)
            }
        })
    }
}
