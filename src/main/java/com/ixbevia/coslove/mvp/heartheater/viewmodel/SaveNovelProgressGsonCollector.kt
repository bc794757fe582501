/*
 * Turns each raw JSON string into BaseHttpData<String>. It tries Gson first and falls back to
 * fastjson only when Gson throws, so either parser's output reaches the downstream collector once
 * per input string.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveNovelProgressGsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val asHttpDataGson: Flow<String>
) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        val mapCatching =
            kotlin.runCatching {
                // The parameterized token carries the String type argument that a plain class
                // literal cannot express, so Gson knows data is a String.
                val parameterized = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
                GsonUtil.getGson()
                    .fromJson(value, parameterized) as BaseHttpData<String>
            }.getOrElse {
                // This fallback runs only if Gson threw, and a fastjson exception here propagates
                // out of emit.
                return@getOrElse BaseHttpData<String>().apply {
                    JSON.parseObject(value).run {
                        // Missing numeric fields default to 0 through getIntValue and
                        // getLongValue.
                        code = getIntValue("code")
                        msg = getString("msg")
                        serverTime = getLongValue("serverTime")
                        data = JSON.parseObject(getString("data"), String::class.java)
                    }
                }
            }
        collector.emit(mapCatching)
    }
}
