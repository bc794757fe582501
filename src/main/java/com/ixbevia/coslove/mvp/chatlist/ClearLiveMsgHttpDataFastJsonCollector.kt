/*
 * Converts each raw JSON string into a response object for the downstream collector. fastjson
 * reads the four fields first, and Gson gets the whole text only if that attempt throws.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClearLiveMsgHttpDataFastJsonCollector(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val flow: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String){
        // Parse with fastjson first, fall back to Gson
        collector.emit(value.runCatching {
            BaseHttpData<String>()
                .apply {
                    // getIntValue and getLongValue give 0 for a missing key, so an absent code or
                    // serverTime does not throw here.
                    val jObject = JSON.parseObject(value)
                    code = jObject.getIntValue("code")
                    msg = jObject.getString("msg")
                    serverTime = jObject.getLongValue("serverTime")
                    data = JSON.parseObject(jObject.getString("data"), String::class.java)
                }
        }.getOrElse {
            // An exception from Gson in this fallback propagates out of emit.
            GsonUtil.gson.fromJson<BaseHttpData<String>>(
                value,
                TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            )
        })
    }

}
