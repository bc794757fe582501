/*
 * Turns each raw response string into a BaseHttpData<JSONObject> and forwards it downstream,
 * trying Gson first and rebuilding the envelope field by field with fastjson when Gson throws.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateReplyCommentAsHttpData2Collector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val gsonSource: Flow<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        var httpData: BaseHttpData<JSONObject>
        try {
            // The parameterized type is needed because a plain class token would lose the
            // JSONObject type argument for data.
            val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            val parsed: Any = GsonUtil.gson.fromJson(value, type)
            httpData = parsed as BaseHttpData<JSONObject>
        } catch (e: Throwable) {
            // Gson failed, build the response with fastjson instead
            val response = BaseHttpData<JSONObject>()
            val resultObj: JSONObject = JSON.parseObject(value)
            // fastjson's getIntValue and getLongValue give 0 for a missing key, so an envelope
            // without code reads as code 0.
            response.setCode(resultObj.getIntValue("code"))
            response.setMsg(resultObj.getString("msg"))
            response.setServerTime(resultObj.getLongValue("serverTime"))
            response.setData(JSON.parseObject(resultObj.getString("data"), JSONObject::class.java))
            httpData = response
        }

        // If the fastjson fallback also throws, emit never reaches this line and the exception
        // leaves the upstream collection.
        this.downstream.emit(httpData)
    }
}
