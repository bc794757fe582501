/*
 * Converts each raw response string into a BaseHttpData with a JSONObject payload and emits it. It
 * tries Gson first and rebuilds the result field by field with fastjson if Gson throws.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HttpDataGsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>?>,
    private val gsonFlow: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        var result: BaseHttpData<JSONObject>?
        try {
            val type: Type =
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    JSONObject::class.java
                ).getType()
            // Gson reads the whole envelope in one call using the parameterized
            // BaseHttpData<JSONObject> type built above.
            result = GsonUtil.gson.fromJson<BaseHttpData<JSONObject>?>(value, type)
        } catch (e: Throwable) {
            val data = BaseHttpData<JSONObject>()
            val obj = JSON.parseObject(value)
            data.code = obj.getIntValue("code")
            data.msg = obj.getString("msg")
            data.serverTime = obj.getLongValue("serverTime")
            // The data field is read back as text and parsed again, so the payload ends up as a
            // JSONObject.
            data.data = JSON.parseObject(obj.getString("data"), JSONObject::class.java)
            result = data
        }
        collector.emit(result)
    }
}
