/*
 * Unwraps each response into its payload, throwing IllegalArgumentException to end the flow on
 * failure.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class StartUploadTaskCheckCodeOnlyCollector<T>(
    private val collector: FlowCollector<JSONObject>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as BaseHttpData<JSONObject>
        // Success is code 0 or a msg of "成功"; either alone is enough, e.g. code 5 with "成功"
        // passes.
        if (value.code == 0 || value.msg == "成功") {
            //操作成功
        } else {
            throw IllegalArgumentException (if (value.msg == "成功") "" else value.msg)
        }
        collector.emit(value.data)
    }
}
