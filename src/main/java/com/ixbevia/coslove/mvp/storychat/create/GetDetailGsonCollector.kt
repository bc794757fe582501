/*
 * Mirrors the fastjson-first collector: parses the response with the shared Gson instance and a
 * runtime-built parameterized type. Only when Gson throws does it rebuild the object field by
 * field with fastjson.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetDetailGsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val source: Flow<Any>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Parse with Gson first, fall back to fastjson on failure
        val result = runCatching {
            // The parameterized type supplies JSONObject as BaseHttpData's argument at runtime; a
            // bare class would lose it to erasure.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
        }.getOrElse {
            // Fallback reads fields by hand, and missing code or serverTime become 0 through
            // getIntValue and getLongValue.
            val data = BaseHttpData<JSONObject>()
            val obj = JSON.parseObject(value)
            data.code = obj.getIntValue("code")
            data.msg = obj.getString("msg")
            data.serverTime = obj.getLongValue("serverTime")
            data.data = JSON.parseObject(obj.getString("data"), JSONObject::class.java)
            data
        }
        // If the fastjson fallback also throws, nothing is emitted and the exception ends
        // collection.
        collector.emit(result)
    }
}
