/*
 * Turns each raw JSON string from upstream into a BaseHttpData and emits it downstream, trying
 * fastjson first and, if any step of that throws, letting Gson parse the whole string instead.
 */
package com.ixbevia.coslove.mvp.live.setting

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses with fastjson first and falls back to Gson when that fails.
class ClearPrivateMsgAsHttpDataFastJsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<T>>,
    private val asHttpDataFastJson: Flow<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast sits outside runCatching, so a non-String item throws ClassCastException with
        // no Gson fallback.
        value as String
        collector.emit(
            kotlin.runCatching {
                (BaseHttpData<T>()).apply {
                    val parseObject = JSON.parseObject(value)
                    // getIntValue gives 0 when code is absent.
                    code = parseObject.getIntValue("code")
                    msg = parseObject.getString("msg")
                    serverTime = parseObject.getLongValue("serverTime")
                    data = JSON.parseObject(parseObject.getString("data"), Any::class.java) as T
                }
            }.getOrElse {
                GsonUtil.gson.fromJson(
                    value, TypeToken.getParameterized(
                        BaseHttpData::class.java, Any::class.java
                    ).type
                )
            })
    }
}
