/*
 * Emits each response's data downstream, or throws to end the collection when the response counts
 * as a failure.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class LoadCapsuleCheckCodeCollector(
    private val downstream: FlowCollector<JSONObject>
) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // Both checks must fail to throw: code 0, or msg 成功, passes; code 5 with msg "x" throws
        // with message "x".
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
        val info = value.data
        downstream.emit(info)
    }
}
