/*
 * Turns a raw JSON response string into a BaseHttpData<JSONObject> and passes it on to the wrapped
 * downstream collector. Each string emitted into it is parsed field by field with fastjson,
 * falling back to Gson when that throws.
 */
package com.ixbevia.coslove.mvp.card

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DrawTenHttpCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val sourceFlow: Flow<String>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val httpData = runCatching {
            val baseHttpData = BaseHttpData<JSONObject>()
            val json = JSON.parseObject(value)
            baseHttpData.code = json.getIntValue("code")
            baseHttpData.msg = json.getString("msg")
            baseHttpData.serverTime = json.getLongValue("serverTime")
            // data is read out as a string and parsed again, so the nested payload becomes its own
            // JSONObject.
            baseHttpData.data =
                JSON.parseObject(json.getString("data"), JSONObject::class.java)
            baseHttpData
        }.getOrElse {
            val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
        }
        downstream.emit(httpData)
    }
}
