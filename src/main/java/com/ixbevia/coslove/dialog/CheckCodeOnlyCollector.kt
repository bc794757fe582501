/*
 * Unwraps a parsed response for the next collector: a failed status becomes an
 * IllegalArgumentException carrying msg, otherwise only the data payload, which may be null, is
 * emitted.
 */
package com.ixbevia.coslove.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

public class CheckCodeOnlyCollector(private val `collector`: FlowCollector<JSONObject?>) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // Both tests must fail for it to throw, so a zero code or the matching msg on its own lets
        // data through.
        if(value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if(value.msg == "成功") "" else value.msg)
        }
        val data: JSONObject? = value.data
        collector.emit(data)
    }
}
