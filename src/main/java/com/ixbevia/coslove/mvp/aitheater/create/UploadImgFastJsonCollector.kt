/*
 * Converts each raw response string into BaseHttpData<JSONObject>, reading fields one by one with
 * fastjson and, if anything on that path throws, reparsing the whole string with Gson through a
 * parameterized type token; the result goes to the wrapped collector.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadImgFastJsonCollector<T>(private val collector: FlowCollector<BaseHttpData<JSONObject>>, private val asHttpDataFastJson: Flow<T>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as String
        // Parses with fastjson first, falls back to Gson on failure
        val httpData = try {
            val httpData = BaseHttpData<JSONObject>()
            val jsonObj = JSON.parseObject(value)
            // Absent numeric fields read as 0 and an absent msg as null, so {"code":200} gives
            // code 200, serverTime 0 and null data.
            httpData.code = jsonObj.getIntValue("code")
            httpData.msg = jsonObj.getString("msg")
            httpData.serverTime = jsonObj.getLongValue("serverTime")
            val json = jsonObj.getString("data")
            httpData.data = JSON.parseObject(json, JSONObject::class.java)
            httpData
        } catch (e: Throwable) {
            // Gson reparses the whole string, so any partial fastjson result is dropped; if Gson
            // throws too, the exception leaves emit and nothing is emitted.
            val theType = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, theType)
        }
        collector.emit(httpData)
    }
}
