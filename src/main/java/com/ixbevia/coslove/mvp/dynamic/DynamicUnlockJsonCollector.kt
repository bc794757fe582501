/*
 * Parses each raw response string into a BaseHttpData wrapper holding a fastjson JSONObject and
 * emits it downstream, trying Gson first and falling back to fastjson.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicUnlockJsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject?>>,
    private val gsonSource: Flow<Any?>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Gson first; if it fails, rebuild the wrapper field by field with fastjson
        val result = runCatching {
            // Builds the runtime type BaseHttpData<JSONObject> so Gson knows the generic type of
            // data.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.getGson().fromJson<BaseHttpData<JSONObject?>>(value, type)
        }.getOrElse {
            // If fastjson also fails to parse the string, the exception propagates out of emit.
            val jsonObject = JSON.parseObject(value)
            val baseHttpData = BaseHttpData<JSONObject?>()
            // getIntValue and getLongValue give 0 when a key is missing, so an absent code passes
            // the later code check as success.
            baseHttpData.code = jsonObject.getIntValue("code")
            baseHttpData.msg = jsonObject.getString("msg")
            baseHttpData.serverTime = jsonObject.getLongValue("serverTime")
            // data is read back as a string and parsed again into a JSONObject.
            baseHttpData.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            baseHttpData
        }
        collector.emit(result)
    }
}
