/*
 * Turns each raw response string from an upstream flow into a BaseHttpData holding a fastjson
 * JSONObject and passes it to the downstream collector. Gson is tried first; if it throws, the
 * same string is parsed again with fastjson and the envelope fields are copied by hand.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val thisAsHttpDataGson: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(
            try {
                // Builds the type BaseHttpData<JSONObject> at runtime so Gson knows the generic
                // argument of data.
                val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                GsonUtil.gson.fromJson(value, type)
            } catch (e: Throwable) {
                // Gson could not parse the response, build it field by field with fastjson
                val ret = BaseHttpData<JSONObject>()
                val obj = JSON.parseObject(value)
                ret.code = obj.getIntValue("code")
                ret.msg = obj.getString("msg")
                ret.serverTime = obj.getLongValue("serverTime")
                // data is read back as a string and parsed again so it becomes a JSONObject.
                ret.data = JSON.parseObject(obj.getString("data"), JSONObject::class.java)
                ret as BaseHttpData<JSONObject>
            }
        )
    }
}
