/*
 * Does the same conversion as the FastJson-first variant, but with the order swapped. Gson parses
 * each upstream JSON string into BaseHttpData<JSONObject>. Only if Gson throws does FastJson
 * rebuild the object from code, msg, serverTime and data. Results are emitted in upstream order,
 * and an exception from the FastJson fallback escapes collect.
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

class LiveMsgInterceptorProcessInvokeSuspendInlinedAsHttpDataClosure1x2(
    private val upstream: Flow<String>,
    private val gsonFlow: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect { json ->
            kotlin.runCatching {
                // The parameterized type carries JSONObject as the data type argument, which a
                // plain class literal cannot express after erasure.
                val type: Type =
                    TypeToken.getParameterized(
                        BaseHttpData::class.java,
                        JSONObject::class.java
                    ).type
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, type)
            }.getOrElse {
                // Gson parsing failed, fall back to FastJson
                val objData = BaseHttpData<JSONObject>()
                val temp1 =
                    JSON.parseObject(json)
                // A missing numeric key comes back as 0 here rather than causing an error.
                objData.code = temp1.getIntValue("code")
                objData.msg = temp1.getString("msg")
                objData.serverTime = temp1.getLongValue("serverTime")
                objData.data = JSON.parseObject(
                    temp1.getString("data"),
                    JSONObject::class.java
                )
                objData
            }.let {
                collector.emit(it)
            }

        }
    }
}
