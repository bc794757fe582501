/*
 * Converts each raw JSON string from upstream into a BaseHttpData<String> and emits it to the
 * wrapped collector; emit never reads asHttpDataFastJson.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses with FastJSON first and falls back to Gson on failure.
class FastJsonHttpDataCollector<T>(
    @JvmField
    val unsafeFlow: FlowCollector<BaseHttpData<String>>,
    @JvmField
    val asHttpDataFastJson: Flow<*>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val data: BaseHttpData<String> = runCatching {
            val httpData: BaseHttpData<String> = BaseHttpData()
            val parseObject = JSON.parseObject(value)
            // getIntValue yields 0 when "code" is absent, which CheckCodeCollector accepts as
            // success.
            httpData.code = parseObject.getIntValue("code")
            httpData.msg = parseObject.getString("msg")
            httpData.serverTime = parseObject.getLongValue("serverTime")
            // The "data" field is taken as text and parsed again as a String; a failure here also
            // switches to the Gson path.
            httpData.data = JSON.parseObject(parseObject.getString("data"), String::class.java)
            httpData
        }.getOrElse {
            // If Gson also fails, its exception leaves emit and stops the collection.
            GsonUtil.gson.fromJson(value, TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type)
        }
        // Exactly one value is emitted per input string.
        unsafeFlow.emit(data)
    }
}
