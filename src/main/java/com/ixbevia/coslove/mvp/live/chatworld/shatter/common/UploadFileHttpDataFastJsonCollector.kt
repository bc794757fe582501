/*
 * Parses each raw response string into BaseHttpData<JSONObject>. It reads the fields one by one
 * with fastjson, and if any step throws, it parses the whole string again with Gson using a
 * parameterized TypeToken. Each value emits one parsed object downstream.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadFileHttpDataFastJsonCollector<T> constructor(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJson: Flow<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json = value as String
        // Any exception during parsing, including a data field that is not an object, sends the
        // string to the Gson path.
        kotlin.runCatching {
            val data = BaseHttpData<JSONObject>()
            val jsonObject = JSON.parseObject(json)
            // getIntValue and getLongValue return 0 for missing keys, so a response with no code
            // field is read as code 0.
            data.code = jsonObject.getIntValue("code")
            data.msg = jsonObject.getString("msg")
            data.serverTime = jsonObject.getLongValue("serverTime")
            // The data field is turned back into a string and then parsed again as a JSONObject.
            val jobj = jsonObject.getString("data")
            data.data = JSON.parseObject(jobj, JSONObject::class.java)
            data
        }.let {
            if (it.isSuccess) {
                it.getOrThrow()
            } else {
                val itemType: Type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                // A failure in Gson here is not caught and propagates out of emit.
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, itemType)
            }
        }.let {
            collector.emit(it)
        }
    }
}
