/*
 * Does the same conversion as the fastjson collector, in the reverse order. Gson parses each
 * response string into BaseHttpData<JSONObject> first, and fastjson fills the fields by hand only
 * when Gson throws. Each string sends one value downstream unless both parsers fail.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataGsonCollector<T>(
    val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    val source: Flow<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val text = value as String
        downstream.emit(
            kotlin.runCatching {
                // The parameterized type tells Gson that the data argument is JSONObject. A plain
                // class literal would lose that argument to erasure.
                val type = TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    JSONObject::class.java
                ).type
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                    text,
                    type
                )
            }.getOrElse {
                // Fall back to fastjson when Gson cannot parse the response
                val bean = BaseHttpData<JSONObject>()
                val json = JSON.parseObject(text)
                bean.code = json.getIntValue(
                    "code"
                )
                bean.msg = json.getString("msg")
                bean.serverTime = json.getLongValue(
                    "serverTime"
                )
                bean.data = JSON.parseObject(
                    json.getString("data"),
                    JSONObject::class.java
                )
                bean
            }
        )
    }
}
