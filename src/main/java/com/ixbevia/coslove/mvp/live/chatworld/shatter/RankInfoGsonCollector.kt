/*
 * Same conversion as the fastjson-first collector with the order reversed: each raw string is
 * first read by the shared Gson instance as BaseHttpData of JSONArray, and only when that throws
 * is it rebuilt field by field with fastjson.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RankInfoGsonCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<JSONArray>?>,
    private val source: Flow<String>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val it = value as String
        val httpData: BaseHttpData<JSONArray>? = try {
            // The parameterized type keeps the JSONArray argument so Gson knows what to build for
            // data.
            val  type = TypeToken.getParameterized(BaseHttpData::class.java, JSONArray::class.java).type
            GsonUtil.gson.fromJson(it,type)
        } catch (e: Throwable) {
            //fastjson
            val data: BaseHttpData<JSONArray> = BaseHttpData()
            // Exceptions thrown here are not caught and end the collection.
            val json: JSONObject = JSON.parseObject(it)
            data.code = json.getIntValue("code")
            data.msg = json.getString("msg")
            data.serverTime = json.getLongValue("serverTime")
            data.data = JSON.parseObject(json.getString("data"), JSONArray::class.java)
            data
        }
        downstream.emit(httpData)
    }
}
