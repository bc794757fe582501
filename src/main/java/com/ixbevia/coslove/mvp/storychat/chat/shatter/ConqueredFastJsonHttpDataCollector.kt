/*
 * Adapts a collector of BaseHttpData<JSONObject> so it can collect a flow of raw response strings.
 * Each string is parsed into code, msg, serverTime and a data object, and the result is handed to
 * the wrapped collector.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConqueredFastJsonHttpDataCollector(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val fastJsonFlow: Flow<@JvmSuppressWildcards String?>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // fastjson is tried first; when it fails the body is parsed with Gson instead.
        val bean: BaseHttpData<JSONObject> = try {
            val data = BaseHttpData<JSONObject>()
            val jsonObject = JSON.parseObject(value)
            data.code = jsonObject.getIntValue("code")
            data.msg = jsonObject.getString("msg")
            data.serverTime = jsonObject.getLongValue("serverTime")
            // The data field is read back as text and parsed into a JSONObject of its own.
            data.data = JSON.parseObject(
                jsonObject.getString("data"),
                JSONObject::class.java
            )
            data
        } catch (e: Throwable) {
            // Reached for any throw above, including text that is not a JSON object; Gson builds
            // the same generic type through TypeToken.getParameterized, and if it throws too, the
            // throw leaves emit.
            GsonUtil.gson.fromJson(
                value,
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    JSONObject::class.java
                ).type
            )
        }
        // Exactly one bean is passed on for each input string.
        unsafeFlow.emit(bean)
    }

}
