package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 优先用fastjson解析，失败时改用Gson解析
 *
 */
class HttpDataCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val source: Flow<*>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val json = value as String
        val httpResult = try {
            val baseHttpData = BaseHttpData<JSONObject>()
            val jsonObject = JSON.parseObject(json)
            baseHttpData.code = jsonObject.getIntValue("code")
            baseHttpData.msg = jsonObject.getString("msg")
            baseHttpData.serverTime = jsonObject.getLongValue("serverTime")
            baseHttpData.data = JSON.parseObject(
                jsonObject.getString("data"),
                JSONObject::class.java
            )
            baseHttpData
        } catch (e: Throwable) {
            val type = object : TypeToken<BaseHttpData<JSONObject>>() {}.type
            GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(json, type)
        }
        downstream.emit(httpResult)
    }
}
