/*
 * Does the same job as the fastjson collector with the order swapped. Each raw response string is
 * parsed by Gson into a BaseHttpData<String?> first. Only when that throws is it rebuilt field by
 * field with fastjson before being emitted downstream.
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
 * 打开红包http请求Gson解析json数据流处理接口回调
 */
class OpenRedPacketGsonCollector(
    private val unsafeFlow: FlowCollector<BaseHttpData<String?>>,
    private val asHttpDataGsonFlow: Flow<*>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        unsafeFlow.emit(runCatching {
            val httpDataType: Type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                String::class.java
            ).type
            GsonUtil.getGson().fromJson<BaseHttpData<String?>>(value, httpDataType)
        }.getOrElse {
            BaseHttpData<String?>().apply {
                val jsonObject = JSON.parseObject(value)
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                data = JSON.parseObject(jsonObject.getString("data"), String::class.java)
            }
        })
    }
}
