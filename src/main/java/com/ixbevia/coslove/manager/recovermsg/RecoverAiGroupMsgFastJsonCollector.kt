/*
 * Parses each raw response string into BaseHttpData<JSONObject> and emits exactly one result
 * downstream per input string, using FastJSON first and Gson as the fallback.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecoverAiGroupMsgFastJsonCollector(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJson: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val httpData: BaseHttpData<JSONObject> = try {
            //先尝试使用FastJSON解析，若失败再使用Gson解析
            BaseHttpData<JSONObject>().apply {
                val jsonObject = JSON.parseObject(value)
                // FastJSON's getIntValue and getLongValue give 0 for an absent key, so a missing
                // code or serverTime reads as 0 instead of failing.
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                // data is read back as text and parsed again, so a nested object becomes a
                // JSONObject.
                data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            }
        } catch (e1: Throwable) {
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            GsonUtil.getGson().fromJson(value, type)
        }
        unsafeFlow.emit(httpData)
    }
}
