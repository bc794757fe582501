/*
 * Parses each raw response string into BaseHttpData<JSONObject> and emits one result downstream
 * per input string. It follows the same steps as RecoverAiGroupMsgFastJsonCollector, but tries
 * Gson first and FastJSON second.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecoverAiGroupMsgGsonCollector(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGson: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val httpData: BaseHttpData<JSONObject> = try {
            //先尝试使用Gson解析，若失败再使用FastJson解析
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            GsonUtil.getGson().fromJson(value, type)
        } catch (e1: Throwable) {
            BaseHttpData<JSONObject>().apply {
                val jsonObject = JSON.parseObject(value)
                // An absent code or serverTime reads as 0 here, because FastJSON's getIntValue and
                // getLongValue give 0 for a missing key.
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            }
        }
        unsafeFlow.emit(httpData)
    }
}
