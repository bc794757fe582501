/*
 * Same parsing as the fastjson variant with the parsers swapped: Gson reads the string into
 * BaseHttpData with data typed as Any, and fastjson fills the fields by hand only when Gson
 * throws.
 */
package com.ixbevia.coslove.mvp.live.setting

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses with Gson first and falls back to fastjson when that fails.
class ClearPrivateMsgAsHttpDataGsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<T>>,
    private val asHttpDataGson: Flow<T>
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-String item fails here, before either parser runs.
        value as String
        collector.emit(
            kotlin.runCatching {
                // Typing data as Any makes Gson produce generic maps, lists and Double numbers
                // rather than a specific bean.
                GsonUtil.gson.fromJson<BaseHttpData<T>>(
                    value, TypeToken.getParameterized(
                        BaseHttpData::class.java, Any::class.java
                    ).type
                )
            }.getOrElse {
                (BaseHttpData<T>()).apply {
                    val parseObject = JSON.parseObject(value)
                    code = parseObject.getIntValue("code")
                    msg = parseObject.getString("msg")
                    serverTime = parseObject.getLongValue("serverTime")
                    data = JSON.parseObject(parseObject.getString("data"), Any::class.java) as T
                }
            })
    }

}
