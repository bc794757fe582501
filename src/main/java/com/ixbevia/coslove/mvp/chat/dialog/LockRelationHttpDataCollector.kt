/*
 * Parses each raw JSON string into BaseHttpData<JSONObject> and emits the result downstream. It
 * tries Gson with a runtime parameterized type first, and if that throws, it rebuilds the object
 * field by field with fastjson.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

class LockRelationHttpDataCollector<T>(
    private val thisUnsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val thisAsHttpDataGsonInlined: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        thisUnsafeFlow.emit(
            kotlin.runCatching {
                val jsonData: String = value as String
                // Building BaseHttpData<JSONObject> as a parameterized type makes Gson read the
                // data field as a JSONObject.
                val typeOfT: Type =
                    com.google.gson.reflect.TypeToken.getParameterized(
                        BaseHttpData::class.java,
                        JSONObject::class.java
                    ).type
                com.ixbevia.coslove.utils.GsonUtil.getGson()
                    .fromJson(jsonData, typeOfT) as BaseHttpData<JSONObject>
            }.getOrElse {
                // Gson failed, build the response by hand with fastjson
                BaseHttpData<JSONObject>().let {
                    // The fallback is not wrapped, so a parse error here is thrown out of emit.
                    val jsonObject = JSON.parseObject(value as String)
                    // getIntValue and getLongValue return 0 for a missing key, so a missing code
                    // becomes 0, which LockRelationCodeCollector accepts.
                    it.code = jsonObject.getIntValue("code")
                    it.msg = jsonObject.getString("msg")
                    it.serverTime = jsonObject.getLongValue("serverTime")
                    // data is read as a string and parsed again to get a JSONObject.
                    it.data =
                        JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
                    it
                }
            }
        )
    }
}
