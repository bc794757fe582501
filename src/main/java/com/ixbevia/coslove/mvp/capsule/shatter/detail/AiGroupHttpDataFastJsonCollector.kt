/*
 * Turns each raw JSON string into a BaseHttpData envelope and emits it downstream. FastJson is
 * tried first, reading each field by hand; any exception there becomes null and the Gson path
 * takes over, and exceptions from Gson propagate to the collector.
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
 * Json序列化处理
 */
class AiGroupHttpDataFastJsonCollector(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>?>,
    private val asHttpDataFastJsonSource: Flow<BaseHttpData<JSONObject>?>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {

        val asHttpDataFastJson = asHttpDataFastJsonSource.run {
            // For {"code":0,"msg":"ok","data":{"id":1}} this gives code 0, msg ok, serverTime 0
            // and data {id:1}; getIntValue and getLongValue return 0 for absent keys, and data is
            // read back as text, then parsed again.
            return@run kotlin.runCatching {
                val temp = BaseHttpData<JSONObject>()
                val jsonObject = JSON.parseObject(value)
                temp.code = jsonObject.getIntValue("code")
                temp.msg = jsonObject.getString("msg")
                temp.serverTime = jsonObject.getLongValue("serverTime")
                temp.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
                temp
            }.getOrNull()
        }


        // FastJson 解析失败时改用 Gson
        val data = asHttpDataFastJson ?: run {
            val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
        }

        unsafeFlow.emit(data)
    }
}
