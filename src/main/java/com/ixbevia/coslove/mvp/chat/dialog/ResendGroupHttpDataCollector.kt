/*
 * Parses each raw JSON string into a BaseHttpData<ReWriteInfo> and forwards it downstream. Gson
 * reads the string with a runtime parameterized type; if that throws, fastjson rebuilds the
 * envelope field by field. A string that neither library can parse makes the fallback throw, and
 * that exception leaves emit and ends the collection.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.ReWriteInfo
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResendGroupHttpDataCollector<T>(
    private val collector: FlowCollector<BaseHttpData<ReWriteInfo>>,
    private val asHttpDataGsonFlow: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val string = value as String
        // Gson first, fastjson as the fallback
        val baseHttpData = kotlin.runCatching {
            // Gson needs the type argument to fill data as ReWriteInfo rather than a generic map,
            // because the class literal alone carries no type argument.
            val type: Type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                ReWriteInfo::class.java
            ).type
            GsonUtil.gson.fromJson<BaseHttpData<ReWriteInfo>>(string, type)
        }.getOrElse {
            val baseHttpData = BaseHttpData<ReWriteInfo>()
            val data: JSONObject = JSON.parseObject(string)
            // getIntValue and getLongValue give 0 for a missing key, so an absent code reads as 0,
            // which ResendGroupCodeCheckCollector then accepts as success.
            baseHttpData.code = data.getIntValue("code")
            baseHttpData.msg = data.getString("msg")
            baseHttpData.setServerTime(data.getLongValue("serverTime"))
            baseHttpData.setData(JSON.parseObject(data.getString("data"), ReWriteInfo::class.java))
            baseHttpData
        }
        collector.emit(baseHttpData)
    }
}
