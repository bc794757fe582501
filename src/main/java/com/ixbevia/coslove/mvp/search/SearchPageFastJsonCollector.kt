/*
 * Parses each upstream JSON string into BaseHttpData<AppearBean>, trying FastJson first. The
 * FastJson path reads code, msg and serverTime, then decodes the "data" string as AppearBean. If
 * anything in that block throws, the whole string is parsed again by Gson with a runtime
 * parameterized type. The resulting bean goes straight to the downstream collector.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchPageFastJsonCollector(
    private val collector: FlowCollector<BaseHttpData<AppearBean>>,
    private val flow: Flow<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Fails for null or any value that is not a String.
        val jsonStr = value as String
        // FastJson first, Gson if FastJson fails
        val bean = runCatching {
            val bean = BaseHttpData<AppearBean>()
            val json = JSON.parseObject(jsonStr)
            bean.code = json.getIntValue("code")
            bean.msg = json.getString("msg")
            bean.serverTime = json.getLongValue("serverTime")
            val data = json.getString("data")
            bean.data = JSON.parseObject(data, AppearBean::class.java)
            bean
        }.getOrElse {
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                AppearBean::class.java
            ).type
            GsonUtil.getGson().fromJson<BaseHttpData<AppearBean>>(jsonStr, type)
        }

        collector.emit(bean)
    }
}
