/*
 * Turns each raw like response string into a BaseHttpData<String>. Gson parses it first, and
 * fastjson fills the fields one by one when Gson throws.
 */
package com.ixbevia.coslove.mvp.aitheater.play

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AITheaterPlayModelDoLikeTheaterInlinedAsHttpDataClosure2(
    private val unsafeTransform: Flow<Any?>,
    private val asHttpDataGson: Flow<Any?>) : Flow<BaseHttpData<String>> {
    /**
     * Each upstream value is cast to String and parsed with Gson first; when Gson fails, fastjson
     * reads the same text.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        unsafeTransform.collect { value ->
            val result = value as String
            val data = try {
                // The parameterized type keeps the String type argument, which a plain class
                // literal would lose.
                val type: Type = TypeToken
                    .getParameterized(BaseHttpData::class.java, String::class.java).type
                GsonUtil.gson.fromJson<BaseHttpData<String>>(result, type)
            } catch (e: Throwable) {
                // Fallback path: fastjson's getIntValue and getLongValue give 0 for missing keys,
                // so absent fields read as 0.
                val data = BaseHttpData<String>()
                // If fastjson also fails to parse, its exception is thrown out of collect and
                // fails the flow.
                val jsonObject = JSON.parseObject(result)
                data.code = jsonObject.getIntValue("code")
                data.msg = jsonObject.getString("msg")
                data.serverTime = jsonObject.getLongValue("serverTime")
                data.data = JSON.parseObject<String>(jsonObject.getString("data"), String::class.java)
                data
            }
            // One result is emitted for each upstream value.
            collector.emit(data)
        }
    }
}
