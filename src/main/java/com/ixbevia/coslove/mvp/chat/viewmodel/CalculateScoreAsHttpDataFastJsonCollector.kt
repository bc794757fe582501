/*
 * Sits at the end of a string flow and turns each response body into a BaseHttpData<JSONObject>
 * for the wrapped collector, one value out for each value in.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each upstream string becomes one BaseHttpData emitted downstream, parsed with fastjson first and
 * with Gson when fastjson fails.
 */
class CalculateScoreAsHttpDataFastJsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJsonFlow: Flow<String>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // The fastjson path reads code, msg and serverTime directly, while data is parsed again
        // from its own string form.
        val baseHttpData = runCatching {
            BaseHttpData<JSONObject>().apply {
                val jsonObject = JSON.parseObject(value)
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            }
        }.getOrElse {
            // Gson decodes the whole body with the parameterized BaseHttpData<JSONObject> type; if
            // this also throws, emit throws and nothing is passed on.
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                value,
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            )
        }
        collector.emit(baseHttpData)
    }
}
