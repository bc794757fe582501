/*
 * Parses each upstream string into BaseHttpData<JSONObject> and emits exactly one result per
 * string. Fastjson fills the fields by hand, and if any step throws, Gson parses the whole string
 * instead.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 先用fastjson解析，失败时改用Gson解析
 */
class UnlockConversationAsHttpDataFastJsonCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJsonSource: Flow<String>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast sits outside runCatching, so a value that is not a String throws here and
        // leaves emit.
        val json = value as String
        val data = json.runCatching {
            BaseHttpData<JSONObject>().also { baseBean ->
                JSON.parseObject(json).let { jsonObject ->
                    baseBean.code = jsonObject.getIntValue("code")
                    baseBean.msg = jsonObject.getString("msg")
                    baseBean.serverTime = jsonObject.getLongValue("serverTime")
                    // The nested data value is written back to text and parsed again. If that
                    // throws, the whole string goes to the Gson path.
                    baseBean.data =
                        JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
                }
            }
        }.getOrElse {
            // Gson parses with a runtime type BaseHttpData<JSONObject> built by TypeToken. Nothing
            // catches an error here, so it leaves emit.
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                json,
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            )
        }
        downstream.emit(data)
    }

}
