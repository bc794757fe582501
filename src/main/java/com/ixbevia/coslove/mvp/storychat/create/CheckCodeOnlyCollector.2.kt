package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow收集器：检查HTTP响应码，code为0或msg为"成功"时提取data，否则抛出异常
 */
class CheckCodeOnlyCollector<T>(
    private val downstream: FlowCollector<JSONObject>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val httpData = value as BaseHttpData<JSONObject>
        // Passes when code is 0 or msg equals "成功"; otherwise the exception carries msg, which may
        // be null.
        if (httpData.code != 0 && httpData.msg != "成功") {
            throw IllegalArgumentException(if (httpData.msg == "成功") "" else httpData.msg)
        }
        downstream.emit(httpData.data)
    }
}
