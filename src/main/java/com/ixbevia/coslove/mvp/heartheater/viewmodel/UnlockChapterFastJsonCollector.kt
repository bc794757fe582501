/*
 * Converts each raw JSON string into a BaseHttpData<String> and emits it, reading fields with
 * fastjson and reparsing the whole string with Gson if any step of that throws.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses each JSON string with fastjson first and falls back to Gson when that fails
class UnlockChapterFastJsonCollector(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val asHttpDataFastJson: Flow<String>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collector.emit(kotlin.runCatching {
            val baseHttpData = BaseHttpData<String>()
            val jsonObject = JSON.parseObject(value)
            // getIntValue returns 0 for a missing key, so a response without code reads as 0,
            // which the no-money collector treats as success.
            baseHttpData.code = jsonObject.getIntValue("code")
            baseHttpData.msg = jsonObject.getString("msg")
            baseHttpData.serverTime = jsonObject.getLongValue("serverTime")
            baseHttpData.data = JSON.parseObject(jsonObject.getString("data"), String::class.java)
            baseHttpData
        }.getOrElse {
            // The parameterized type keeps the String argument for data; an exception from Gson is
            // not caught and leaves emit.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            GsonUtil.getGson().fromJson<BaseHttpData<String>>(value, type)
        })

    }
}
