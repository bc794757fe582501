/*
 * Parses each JSON string from upstream into a BaseHttpData whose data is a JSONObject and emits
 * it. FastJson is tried first, reading each field by hand, and Gson is used if anything in that
 * block throws. If Gson fails as well, its exception escapes collect and ends the flow.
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

class LiveMsgInterceptorProcessInvokeSuspendInlinedAsHttpDataClosure1x1(
    private val upstream: Flow<String>,
    private val fastJsonFlow: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {


    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect { json ->
            val obj = runCatching {
                val objData = BaseHttpData<JSONObject>()
                val temp1 = JSON.parseObject(json)
                // getIntValue and getLongValue yield 0 for absent keys, so a body without code
                // reads as code 0 instead of failing.
                objData.code = temp1.getIntValue("code")
                objData.msg = temp1.getString("msg")
                objData.serverTime = temp1.getLongValue("serverTime")
                objData.data = JSON.parseObject(
                    temp1.getString("data"),
                    JSONObject::class.java
                )
                objData
            }.getOrElse { // FastJson parsing failed, fall back to Gson
                // Generic arguments are erased at runtime, so the BaseHttpData<JSONObject> shape
                // has to be built explicitly before it is handed to Gson.
                val type: Type =
                    TypeToken.getParameterized(
                        BaseHttpData::class.java,
                        JSONObject::class.java
                    ).type
                GsonUtil.gson.fromJson(json, type)
            }
            collector.emit(obj)
        }
    }
}
