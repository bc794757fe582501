/*
 * Wraps a flow of raw response bodies and turns each body into BaseHttpData<JSONObject> before
 * emitting it. Gson parses first, and fastjson fills the fields by hand if Gson throws. If
 * fastjson also fails, the exception goes out to whoever collects this flow.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIGroupInterceptorProcessInvokeSuspendInlinedAsHttpDataClosure1x2(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataGson: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect { value ->
            val response: BaseHttpData<JSONObject> = runCatching {
                // A parameterized TypeToken is needed because generic erasure would otherwise
                // leave Gson without the JSONObject type argument for data.
                val type = TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    JSONObject::class.java
                ).type
                GsonUtil.getGson().fromJson(value, type) as BaseHttpData<JSONObject>
            }.getOrElse {
                // Gson could not parse the body, fall back to fastjson field by field
                val object1 = JSON.parseObject(value)
                BaseHttpData<JSONObject>().apply {
                    // fastjson's getIntValue and getLongValue return 0 for missing fields, so a
                    // body without code reads as code 0.
                    code = object1.getIntValue("code")
                    msg = object1.getString("msg")
                    serverTime = object1.getLongValue("serverTime")
                    // data is read as a string and parsed again, so a missing data field gives
                    // null.
                    data = JSON.parseObject(object1.getString("data"), JSONObject::class.java)
                }
            }
            collector.emit(response)
        }
    }
}
