/*
 * Same parsing as the fastjson-first collector in reverse order: Gson parses each upstream JSON
 * string into BaseHttpData<String>, and fastjson is used only when Gson throws.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnlockMemoryCapsuleGsonCollector<T>(
    private val unsafeFlow: FlowCollector<BaseHttpData<String>?>,
    private val asHttpDataGson: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val gsonValue = value as String
        // A Gson exception is caught here and selects the fastjson branch; a null result from Gson
        // is not a failure and is forwarded as is.
        val result = runCatching {
            val type: Type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                String::class.java
            ).type
           GsonUtil.gson.fromJson<BaseHttpData<String>>(gsonValue,type)
        }
        unsafeFlow.emit(
            if (result.isFailure){
                //尝试使用fastjson去解析
                val baseHttpData = BaseHttpData<String>()
                //解析code
                val obj = JSON.parseObject(gsonValue)
                baseHttpData.code = obj.getIntValue("code")
                baseHttpData.msg = obj.getString("msg")
                baseHttpData.serverTime = obj.getLongValue("serverTime")
                // data is taken as text and parsed again as a String before it is stored.
                baseHttpData.data = JSON.parseObject(obj.getString("data"), String::class.java)
                baseHttpData
            }else{
                result.getOrNull()
            }
        )
    }
}
