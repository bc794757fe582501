/*
 * Turns each raw response string from the upstream flow into a BaseHttpData<JSONObject> and emits
 * it downstream. It parses with fastjson first and falls back to Gson. If neither parser accepts
 * the text, emit throws.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataFastJsonCollector<T>(
    val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    val source: Flow<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be Strings at runtime. Anything else fails this cast before any parsing
        // starts.
        val text = value as String
        downstream.emit(
            kotlin.runCatching {
                val bean = BaseHttpData<JSONObject>()
                val json = JSON.parseObject(text)
                // getIntValue and getLongValue give 0 for absent keys, so a response with no code
                // field reads as code 0.
                bean.code = json.getIntValue("code")
                bean.msg = json.getString("msg")
                bean.serverTime = json.getLongValue("serverTime")
                bean.data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
                bean
            }.getOrElse {
                // Fall back to Gson when fastjson cannot parse the response
                val type = TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    JSONObject::class.java
                ).type
                GsonUtil.gson.fromJson(
                    text,
                    type
                )
            }
        )
    }
}
