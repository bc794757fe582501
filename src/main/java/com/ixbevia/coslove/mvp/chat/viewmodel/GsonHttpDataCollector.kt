/*
 * Converts each raw JSON string from upstream into a BaseHttpData<String> for the wrapped
 * collector, mirroring FastJsonHttpDataCollector with the parser order reversed; asHttpDataGson is
 * not read by emit.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses with Gson first and falls back to FastJSON on failure.
class GsonHttpDataCollector<T>(
    @JvmField
    val unsafeFlow: FlowCollector<BaseHttpData<String>>,
    @JvmField
    val asHttpDataGson: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val data: BaseHttpData<String> = runCatching {
            // TypeToken builds BaseHttpData<String> at runtime so Gson fills data as a String.
            GsonUtil.gson.fromJson<BaseHttpData<String>>(value, TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type)
        }.getOrElse {
            // This fallback runs only when Gson throws; an exception from FastJSON here is not
            // caught.
            val httpData: BaseHttpData<String> = BaseHttpData()
            val parseObject = JSON.parseObject(value)
            // A missing "code" becomes 0 through getIntValue.
            httpData.code = parseObject.getIntValue("code")
            httpData.msg = parseObject.getString("msg")
            httpData.serverTime = parseObject.getLongValue("serverTime")
            httpData.data = JSON.parseObject(parseObject.getString("data"), String::class.java)
            httpData
        }
        unsafeFlow.emit(data)
    }
}
