/*
 * Does the same job as the fastjson-first collector with the order swapped. Each upstream string
 * is decoded into a BaseHttpData<JSONObject> by Gson, and only if that throws is it reparsed by
 * fastjson field by field. The resulting envelope is emitted downstream once per upstream value.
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

class CharacterManagerRequestUserInfoAsHttpDataGsonCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGson: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Parse with Gson first, fall back to fastjson if that fails
        val result: BaseHttpData<JSONObject> = (value as String).let { rsp ->
            try {
                val type: Type = TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    JSONObject::class.java
                ).type
                val jsonRsp = GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(rsp, type)
                jsonRsp
            } catch (e: Throwable) {
                // If fastjson also rejects the text, its exception escapes emit and ends the
                // collection.
                JSON.parseObject(rsp).let {
                    BaseHttpData<JSONObject>().apply {
                        code = it.getIntValue("code")
                        msg = it.getString("msg")
                        serverTime = it.getLongValue("serverTime")
                        data = JSON.parseObject(it.getString("data"), JSONObject::class.java)
                    }
                }
            }
        }
        downstream.emit(result)
    }
}
