/*
 * Checks each response's code and message and throws HttpError for a failure; otherwise it passes
 * only the data object downstream.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.kt.HttpError
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class ErrorInfoCheckCollector(
        private val unsafeFlow: FlowCollector<JSONObject>
) :
        FlowCollector<BaseHttpData<JSONObject>> {

    override suspend fun emit(value: BaseHttpData<JSONObject>) =
            with(value) {
                // A response passes when code is 0 or msg is exactly "成功"; for example, code 500
                // with msg "成功" still passes.
                if (code != 0 && msg != "成功") {
                    throw HttpError(code, msg)
                }
                unsafeFlow.emit(data)
            }
}
