package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CheckCodeOnlyCollector<T>(
    private val collector: FlowCollector<JSONObject>
) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        val it = value as BaseHttpData<JSONObject>
        // A response passes when code is 0 or msg is "成功"; otherwise it throws with msg, ending
        // collection.
        if (it.code != 0 && it.msg != "成功") {
            val error = IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
            throw error
        }
        collector.emit(it.data)
    }
}
