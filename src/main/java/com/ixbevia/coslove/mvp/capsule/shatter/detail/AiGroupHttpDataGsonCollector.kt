/*
 * Turns each raw JSON string into a BaseHttpData envelope, in the reverse order of the
 * FastJson-first collector. Gson deserializes the whole envelope by its parameterized type; any
 * thrown exception is kept in the Result and the FastJson path runs instead, and failures from
 * FastJson propagate to the collector.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Google序列化处理
 */
class AiGroupHttpDataGsonCollector(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>?>,
    private val asHttpDataGsonSource: Flow<BaseHttpData<JSONObject>?>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {

        val asHttpDataGson = asHttpDataGsonSource.run {
            return@run kotlin.runCatching {
                val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
            }
        }


        // Gson 解析失败时改用 FastJson
        val data = asHttpDataGson.getOrElse {
            val temp = BaseHttpData<JSONObject>()
            val jsonObject = JSON.parseObject(value)
            temp.code = jsonObject.getIntValue("code")
            temp.msg = jsonObject.getString("msg")
            temp.serverTime = jsonObject.getLongValue("serverTime")
            temp.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            temp
        }

        unsafeFlow.emit(data)

    }
}
