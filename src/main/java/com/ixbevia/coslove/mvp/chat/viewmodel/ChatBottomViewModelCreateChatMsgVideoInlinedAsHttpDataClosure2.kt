/*
 * Turns a flow of raw JSON strings into a flow of BaseHttpData<JSONObject>, one result for each
 * string in order. Each string is parsed with Gson first, and field by field with fastjson only if
 * Gson throws.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatBottomViewModelCreateChatMsgVideoInlinedAsHttpDataClosure2(private val thisUnsafeTransform: Flow<String>, private val thisAsHttpDataGson: Flow<String>): Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        thisUnsafeTransform.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                collector.emit(runCatching {
                    // The parameterized TypeToken carries the JSONObject type argument, which
                    // plain BaseHttpData::class.java would lose to erasure.
                    GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type)

                }.getOrElse {
                    // This fallback runs only when Gson throws; an exception thrown here is not
                    // caught and ends collection.
                    BaseHttpData<JSONObject>().also { response ->
                        val json = JSON.parseObject(value)
                        response.code = json.getIntValue("code")
                        response.msg = json.getString("msg")
                        response.serverTime = json.getLongValue("serverTime")
                        // data is read as text and parsed again, so an embedded object and a
                        // string holding an object both become a JSONObject.
                        response.data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
                    }
                })
            }
        })
    }
}
