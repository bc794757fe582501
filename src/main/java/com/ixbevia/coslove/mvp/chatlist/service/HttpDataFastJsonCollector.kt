/*
 * Converts each raw response string into a BaseHttpData with a JSONObject payload and emits it. It
 * parses with fastjson first and falls back to Gson when anything in that path throws.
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

class HttpDataFastJsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>?>,
    private val fastJsonFlow: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        var result: BaseHttpData<JSONObject>?
        try {
            val data = BaseHttpData<JSONObject>()
            val obj = JSON.parseObject(value)
            data.code = obj.getIntValue("code")
            data.msg = obj.getString("msg")
            data.serverTime = obj.getLongValue("serverTime")
            // The data field is read back as text and parsed again, so the payload always ends up
            // as a JSONObject rather than its raw form.
            data.data = JSON.parseObject(obj.getString("data"), JSONObject::class.java)
            result = data
        } catch (e: Throwable) {
            val type: Type =
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    JSONObject::class.java
                ).getType()
            result = GsonUtil.gson.fromJson<BaseHttpData<JSONObject>?>(value, type)
        }
        // The emitted value may be null, because the Gson path can return null.
        collector.emit(result)
    }
}
