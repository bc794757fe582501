/*
 * Passes a response's data payload downstream only when code is 0 or msg equals the literal
 * checked here; otherwise it throws IllegalArgumentException carrying msg.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CheckCodeCollector(val collector: FlowCollector<JSONObject>) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        value.apply {
            // Either condition alone lets data through, so a non-zero code with the matching msg
            // still counts as success.
            if (this.code != 0 && msg != "成功") {
                throw IllegalArgumentException(if (msg == "成功") "" else msg)
            } else {
                collector.emit(this.data)
            }
        }
    }
}
