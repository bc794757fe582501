/*
 * Takes JSON objects that are already parsed and copies their top-level fields onto a BaseHttpData
 * before forwarding it.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each response object in a BaseHttpData with its code, message, server time and data.
 */
class InspiredReplayHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val gson: Flow<Any>
) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        val baseHttpData = BaseHttpData<JSONObject>().apply {
            // getIntValue and getLongValue return 0 for a missing key, so absent fields read as
            // zero.
            code = value.getIntValue("code")
            msg = value.getString("msg")
            serverTime = value.getLongValue("serverTime")
            // data is read as a string and then parsed again into a JSONObject.
            data = JSON.parseObject(value.getString("data"), JSONObject::class.java)
        }
        collector.emit(baseHttpData)
    }
}
