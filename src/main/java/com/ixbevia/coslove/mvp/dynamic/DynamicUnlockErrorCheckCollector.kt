package com.ixbevia.coslove.mvp.dynamic

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.kt.HttpError
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stops the flow with HttpError on a failed response. Otherwise it passes on only the data
 * payload, which may be null.
 */
class DynamicUnlockErrorCheckCollector(
    private val collector: FlowCollector<JSONObject?>
) : FlowCollector<BaseHttpData<JSONObject?>> {
    override suspend fun emit(value: BaseHttpData<JSONObject?>) {
        // a non-zero code still counts as success when the message says so
        if (value.code != 0 && value.msg != "成功") {
            throw HttpError(value.code, value.msg)
        }
        collector.emit(value.data)
    }
}
