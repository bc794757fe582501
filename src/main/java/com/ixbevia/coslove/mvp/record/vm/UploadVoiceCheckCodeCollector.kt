/*
 * Unwraps a BaseHttpData response, throwing on failure and passing only its data payload
 * downstream.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class UploadVoiceCheckCodeCollector(
    private val collector: FlowCollector<JSONObject>
) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // A non-zero code is an error unless the message still reports success
        if (value.code != 0 && value.msg != "\u6210\u529f") {
            throw IllegalArgumentException(if (value.msg == "\u6210\u529f") "" else value.msg)
        }

        // This runs only after the check passes, so the wrapper's code and msg go no further than
        // here.
        collector.emit(value.data)
    }
}
