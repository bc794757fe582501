/*
 * Checks each response envelope and passes only its data on, throwing IllegalArgumentException
 * when the check fails.
 */
package com.ixbevia.coslove.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class AiGroupCheckCodeCollector(
    private val downstream: FlowCollector<JSONObject>,
) : FlowCollector<BaseHttpData<JSONObject>> {

    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // Both conditions must hold to throw, so code 1 with msg "成功" still passes.
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
        downstream.emit(value.data)
    }
}
