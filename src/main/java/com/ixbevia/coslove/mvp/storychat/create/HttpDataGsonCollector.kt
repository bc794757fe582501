/*
 * Does the same conversion as HttpDataFastJsonCollector in the opposite order. Gson deserializes
 * the string into BaseHttpData<JSONObject> through a parameterized type. Only when that throws
 * does it fall back to extracting the fields by hand with FastJson.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

/**
 * Flow收集器：将String转换为BaseHttpData<JSONObject>（优先使用Gson，失败时使用FastJson）
 */
class HttpDataGsonCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val source: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = value as String
        
        val httpData = runCatching {
            // The TypeToken carries the JSONObject type argument, so Gson knows the type of the
            // data field despite erasure.
            val typeToken: Type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).getType()
            GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(result, typeToken)
        }.getOrElse {
            val baseHttpData = BaseHttpData<JSONObject>()
            val json = JSON.parseObject(result)
            // Absent numeric fields become 0 rather than null.
            baseHttpData.setCode(json.getIntValue("code"))
            baseHttpData.setMsg(json.getString("msg"))
            baseHttpData.setServerTime(json.getLongValue("serverTime"))
            val data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
            baseHttpData.setData(data)
            baseHttpData
        }
        // Downstream receives one BaseHttpData for each upstream string.
        downstream.emit(httpData)
    }
}
