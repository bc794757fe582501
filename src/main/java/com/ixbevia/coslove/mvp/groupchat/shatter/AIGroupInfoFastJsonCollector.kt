/*
 * Turns each raw response string into a BaseHttpData<JSONObject> and passes it on to the wrapped
 * collector, reading code, msg, serverTime and data field by field with fastjson.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses the response with fastjson and falls back to Gson when that fails
class AIGroupInfoFastJsonCollector(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJson: Flow<String>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Any exception while parsing, such as malformed text, switches to the Gson path; if Gson
        // also throws, the exception escapes emit.
        unsafeFlow.emit(runCatching {
            val baseHttpData = BaseHttpData<JSONObject>()
            val httpDataJsonObj = JSON.parseObject(value)
            // getIntValue and getLongValue give 0 for absent fields, so a missing code or
            // serverTime becomes 0 instead of failing.
            baseHttpData.code = httpDataJsonObj.getIntValue("code")
            baseHttpData.msg = httpDataJsonObj.getString("msg")
            baseHttpData.serverTime = httpDataJsonObj.getLongValue("serverTime")
            // The data field is read back as text and parsed again into a JSONObject.
            baseHttpData.data = JSON.parseObject(httpDataJsonObj.getString("data"), JSONObject::class.java)
            baseHttpData
        }.getOrElse {
            // The parameterized type gives Gson the generic argument, which type erasure would
            // otherwise lose.
            val baseHttpDataType = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(value, baseHttpDataType)
        })
    }
}
