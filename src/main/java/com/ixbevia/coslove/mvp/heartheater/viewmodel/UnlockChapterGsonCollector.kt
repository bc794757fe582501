/*
 * Converts each raw JSON string into a BaseHttpData<String> with Gson and, only when Gson throws,
 * rebuilds it field by field with fastjson before emitting it.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses each JSON string with Gson first and falls back to fastjson when that fails
class UnlockChapterGsonCollector(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val asHttpDataGson: Flow<String>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collector.emit(kotlin.runCatching {
            // The parameterized type is built on each emit so Gson fills data as a String.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            GsonUtil.getGson().fromJson<BaseHttpData<String>>(value, type)
        }.getOrElse {
            // In the fallback, a missing code or serverTime reads as 0, and an exception here is
            // not caught, so it leaves emit and ends the collection.
            val baseHttpData = BaseHttpData<String>()
            val jsonObject = JSON.parseObject(value)
            baseHttpData.code = jsonObject.getIntValue("code")
            baseHttpData.msg = jsonObject.getString("msg")
            baseHttpData.serverTime = jsonObject.getLongValue("serverTime")
            baseHttpData.data = JSON.parseObject(jsonObject.getString("data"), String::class.java)
            baseHttpData
        })

    }
}
