/*
 * Turns each raw response string from the upstream flow into a BaseHttpData<JSONObject> and emits
 * it, one result per string in arrival order, in the type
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

// Parses with fastjson first and falls back to Gson when that fails.
class IdentitySelectDialogDeleteIdentityInlinedAsHttpDataClosure (
    private val upstream: Flow<String>,
    private val asHttpDataFastJson: Flow<*>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect {
            val response = try {
                val data = BaseHttpData<JSONObject>()
                // Missing code or serverTime keys read as 0 here, and the nested data value is
                // read as a string and then parsed again into a JSONObject.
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
            } catch (throwable: Throwable) {
                // Reached on any fastjson failure: Gson parses the same raw string again, and if
                // Gson also throws, that exception escapes collect and ends the flow.
                val gsonType =
                    TypeToken.getParameterized(  // 用于创建带参数化类型的 Type 实例。
                        BaseHttpData::class.java,  // 参数化类型的外层类型（原始类型）
                        JSONObject::class.java  // 参数化类型的实际类型参数
                    ).type
                GsonUtil.getGson().fromJson(it, gsonType) as BaseHttpData<JSONObject>
            }
            collector.emit(response)
        }
    }
}
