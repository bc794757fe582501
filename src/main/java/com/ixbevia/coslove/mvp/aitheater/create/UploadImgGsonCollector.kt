/*
 * Converts each raw response string into BaseHttpData<JSONObject>, trying Gson with a
 * parameterized type token first and reading each field with fastjson only when Gson throws; the
 * result goes to the wrapped collector.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadImgGsonCollector<T>(private val collector: FlowCollector<BaseHttpData<JSONObject>>, private val asHttpDataGson: Flow<T>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-string value throws ClassCastException here, outside the try, so neither parser
        // runs for it.
        value as String
        // Parses with Gson first, falls back to fastjson on failure
        val httpData = try {
            val theType = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, theType)
        } catch (e: Throwable) {
            // If this fallback also throws, the exception leaves emit and nothing is emitted.
            val httpData = BaseHttpData<JSONObject>()
            val jsonObj = JSON.parseObject(value)
            httpData.code = jsonObj.getIntValue("code")
            httpData.msg = jsonObj.getString("msg")
            httpData.serverTime = jsonObj.getLongValue("serverTime")
            val json = jsonObj.getString("data")
            httpData.data = JSON.parseObject(json, JSONObject::class.java)
            httpData
        }
        collector.emit(httpData)
    }
}
