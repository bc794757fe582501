/*
 * Parses each raw JSON string from an upstream flow into a BaseHttpData with a String payload,
 * trying fastjson first and Gson second, and forwards the result to the wrapped collector.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnlockMemoryCapsuleFastJsonCollector<T>(
    private val unsafeFlow: FlowCollector<BaseHttpData<String>?>,
    private val asHttpDataFastJson: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json = value as String
        // runCatching captures any fastjson exception, such as one raised by malformed text, so
        // the Gson path gets a chance instead of the flow failing.
        val result = runCatching {
            //尝试使用fastjson去解析
            val baseHttpData = BaseHttpData<String>()
            //解析code
            val obj = JSON.parseObject(json)
            baseHttpData.code = obj.getIntValue("code")
            baseHttpData.msg = obj.getString("msg")
            baseHttpData.serverTime = obj.getLongValue("serverTime")
            // The data field is read as text and then parsed again as a String before it is
            // stored.
            baseHttpData.data = JSON.parseObject(obj.getString("data"), String::class.java)
            baseHttpData
        }
        unsafeFlow.emit(
            //fastjson解析失败了 再使用gson解析
            if (result.isFailure){
                // The Gson fallback is not wrapped in runCatching, so a failure here propagates to
                // whoever collects the flow.
                val type: Type = TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    String::class.java
                ).type
                GsonUtil.gson.fromJson(json,type)
            }else{
                result.getOrNull()
            }
        )
    }


}
