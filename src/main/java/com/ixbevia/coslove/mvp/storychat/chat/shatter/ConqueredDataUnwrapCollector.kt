package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class ConqueredDataUnwrapCollector(
    private val unsafeFlow: FlowCollector<@JvmSuppressWildcards JSONObject?>,
) : FlowCollector<BaseHttpData<JSONObject>> {

    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        val httpData = value
        // Either a zero code or the success message alone is enough to pass data through, and data
        // may be null.
        if (httpData.code == 0 || httpData.msg == "成功") {
            unsafeFlow.emit(httpData.data)
        } else {
            // The message becomes empty only when it equals the success text, and a null msg is
            // passed on as null.
            val message = if (httpData.msg == "成功") {
                ""
            } else {
                httpData.msg
            }
            throw IllegalArgumentException(message)
        }
    }

}
