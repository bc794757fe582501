/*
 * Turns each raw response string from the open-red-packet request into a BaseHttpData<String?> and
 * emits it downstream. It tries fastjson field by field first, and parses the whole text with Gson
 * when that throws.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 打开红包http请求快速解析json数据流处理接口回调
 */
class OpenRedPacketFastJsonCollector(
    private val unsafeFlow: FlowCollector<BaseHttpData<String?>>,
    private val asHttpDataFastJsonFlow: Flow<*>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // Only exceptions thrown inside the fastjson block lead to the Gson fallback. If Gson also
        // throws, that exception leaves emit and nothing is emitted for this value.
        unsafeFlow.emit(runCatching {
            BaseHttpData<String?>().apply {
                val jsonObject = JSON.parseObject(value)
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                data = JSON.parseObject(jsonObject.getString("data"), String::class.java)
            }
        }.getOrElse {
            val httpDataType: Type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                String::class.java
            ).type
            GsonUtil.getGson().fromJson(value, httpDataType)
        })
    }
}
