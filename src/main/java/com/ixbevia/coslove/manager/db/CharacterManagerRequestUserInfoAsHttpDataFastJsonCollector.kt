/*
 * Turns each raw response string from an upstream flow into a BaseHttpData<JSONObject> envelope
 * and passes it to the downstream collector. Fastjson is tried first; on any Throwable the same
 * string is reparsed with Gson, and a Gson failure propagates to the collecting coroutine.
 */
package com.ixbevia.coslove.manager.db

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CharacterManagerRequestUserInfoAsHttpDataFastJsonCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJson: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Parse with fastjson first, fall back to Gson if that fails
        val result: BaseHttpData<JSONObject> = (value as String).let { rsp ->
            try {
                // Fastjson reads a missing code or serverTime as 0 here, and data is the nested
                // object's text parsed again into a JSONObject.
                JSON.parseObject(rsp).let {
                    BaseHttpData<JSONObject>().apply {
                        code = it.getIntValue("code")
                        msg = it.getString("msg")
                        serverTime = it.getLongValue("serverTime")
                        data = JSON.parseObject(it.getString("data"), JSONObject::class.java)
                    }
                }
            } catch (e: Throwable) {
                // The runtime type BaseHttpData<JSONObject> has to be built explicitly because the
                // generic argument is erased.
                val type: Type = TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    JSONObject::class.java
                ).type
                val jsonRsp = GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(rsp, type)
                jsonRsp
            }
        }
        downstream.emit(result)
    }
}
