/*
 * Does the same conversion as the fastjson-first converter with the parser order swapped: each
 * upstream string becomes one emitted BaseHttpData<JSONObject>, in arrival order, in the type
 * IdentitySelectDialogDeleteIdentityInlinedCheckCodeClosure takes as input.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses with Gson first and falls back to fastjson when that fails.
class IdentitySelectDialogDeleteIdentityInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val asHttpDataGson: Flow<*>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect {
            val response = try {

                // The parameterized type BaseHttpData<JSONObject> is built explicitly so that Gson
                // knows the element type of data rather than seeing only the raw class.
                val gsonType =
                    TypeToken.getParameterized(  // 用于创建带参数化类型的 Type 实例。
                        BaseHttpData::class.java,  // 参数化类型的外层类型（原始类型）
                        JSONObject::class.java  // 参数化类型的实际类型参数
                    ).type

                val temp =
                    GsonUtil.getGson().fromJson(it, gsonType) as BaseHttpData<JSONObject>
                temp

            } catch (throwable: Throwable) {
                // Any Gson failure lands here; the string is read field by field with fastjson,
                // where absent numeric keys become 0, and a second failure propagates out of
                // collect.
                val data = BaseHttpData<JSONObject>()
                val jsonObject = JSON.parseObject(it)
                data.code = jsonObject.getIntValue("code")
                data.msg = jsonObject.getString("msg")
                data.serverTime = jsonObject.getLongValue("serverTime")
                data.data = JSON.parseObject(
                    jsonObject.getString(
                        "data"
                    ), JSONObject::class.java
                )
                data
            }
            collector.emit(response)
        }
    }
}
