/*
 * Parses each raw response string into BaseHttpData<JSONObject> and emits it downstream. Gson is
 * tried first with a parameterized type, and if it throws, fastjson fills a new wrapper field by
 * field.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VoiceCloneHttpDataCollector(private val fc: FlowCollector<BaseHttpData<JSONObject>>, private val asHttpDataGsonFlow: Flow<String>)
    : FlowCollector<String> {
    override suspend fun emit(value: String) {

        // Gson 解析失败时改用 fastjson 逐个字段组装
        val bean =
                kotlin.runCatching {
                    // Generics are erased at runtime, so without this parameterized type Gson
                    // could not know to build data as a JSONObject.
                    val type =
                        TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java)
                            .type
                    GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
                }.getOrElse {
                    BaseHttpData<JSONObject>().apply {
                        // Missing keys leave code and serverTime at 0 and msg null, and a string
                        // that is not valid JSON throws out of emit.
                        val parseObject = JSON.parseObject(value)
                        code = parseObject.getIntValue("code")
                        msg = parseObject.getString("msg")
                        serverTime = parseObject.getLongValue("serverTime")
                        // data is read as text and parsed again, so it becomes a JSONObject
                        // whether it arrived as a nested object or as a JSON string.
                        data = JSON.parseObject(parseObject.getString("data"), JSONObject::class.java)
                    }
                }

        fc.emit(bean)
    }
}
