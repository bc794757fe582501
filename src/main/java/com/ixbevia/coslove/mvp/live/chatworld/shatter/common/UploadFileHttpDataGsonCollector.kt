/*
 * Mirrors the fastjson collector with the order reversed. Each raw string is first parsed by Gson
 * into BaseHttpData<JSONObject>, and only if that throws is it rebuilt field by field with
 * fastjson. One object is emitted per value unless both parsers fail.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadFileHttpDataGsonCollector<T> constructor(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGson: Flow<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json = value as String
        kotlin.runCatching {
            // The parameterized TypeToken tells Gson that the type argument of BaseHttpData is
            // JSONObject.
            val itemType: Type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, itemType)
        }.let {
            if (it.isSuccess) {
                it.getOrThrow()
            } else {
                val data = BaseHttpData<JSONObject>()
                // Exceptions from this fallback are not caught and propagate out of emit.
                val jsonObject = JSON.parseObject(json)
                // A missing code or serverTime is read as 0 here, the same as in the
                // fastjson-first path.
                data.code = jsonObject.getIntValue("code")
                data.msg = jsonObject.getString("msg")
                data.serverTime = jsonObject.getLongValue("serverTime")
                val jobj = jsonObject.getString("data")
                data.data = JSON.parseObject(jobj, JSONObject::class.java)
                data
            }
        }.let {
            collector.emit(it)
        }
    }
}
