/*
 * Checks a response envelope, throws on failure, and passes only its data payload on to the
 * wrapped collector.
 */
package com.ixbevia.coslove.mvp.teenager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class CloseTeenagerCheckCodeCollector(private val collector: FlowCollector<JSONObject?>) :
    FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // This throws only when both tests fail, so code 3 with msg 成功 still passes, and so does
        // code 0 with any msg.
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
        return collector.emit(value.data)
    }
}
