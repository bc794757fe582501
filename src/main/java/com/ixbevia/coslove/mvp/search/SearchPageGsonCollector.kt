/*
 * Parses each upstream JSON string into BaseHttpData<AppearBean> with Gson first. If Gson throws,
 * it rebuilds the bean field by field with FastJson, decoding the "data" string separately as
 * AppearBean. The bean is then emitted to the downstream collector. An exception from the FastJson
 * fallback is not caught.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchPageGsonCollector(
    private val collector: FlowCollector<BaseHttpData<AppearBean>>,
    private val flow: Flow<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val jsonStr = value as String

        // getParameterized keeps the AppearBean type argument at runtime, which
        // BaseHttpData::class.java alone would lose through erasure.
        val type = TypeToken.getParameterized(
            BaseHttpData::class.java,
            AppearBean::class.java
        ).type

        // Gson first, FastJson if Gson fails
        val bean = runCatching { GsonUtil.getGson().fromJson<BaseHttpData<AppearBean>>(jsonStr, type) }
            .getOrElse {
                val bean = BaseHttpData<AppearBean>()
                val json = JSON.parseObject(jsonStr)
                bean.code = json.getIntValue("code")
                bean.msg = json.getString("msg")
                bean.serverTime = json.getLongValue("serverTime")
                val data = json.getString("data")
                bean.data = JSON.parseObject(data, AppearBean::class.java)
                bean
            }

        collector.emit(bean)
    }
}
