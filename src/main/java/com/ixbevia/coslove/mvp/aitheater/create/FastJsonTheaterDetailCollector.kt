/*
 * Converts each raw JSON string from upstream into a BaseHttpData wrapping
 * RequestCreateAiTheaterBean and forwards it to the downstream collector. The wrapper fields are
 * copied one by one from a fastjson object, and the nested data is parsed again from its own JSON
 * text.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow拦截器
 * */
class FastJsonTheaterDetailCollector(
    private val collector: FlowCollector<BaseHttpData<RequestCreateAiTheaterBean>>,
    private val httpSource: Flow<*>
) : FlowCollector<Any?> {
    /**
     * Parses with fastjson first and falls back to Gson on any exception; a null Gson result (an
     * empty body) throws before emit.
     */
    override suspend fun emit(value: Any?) {
        // Upstream must emit String; any other value throws ClassCastException outside the try.
        val result = value as String
        val data = try {
            val data2 = BaseHttpData<RequestCreateAiTheaterBean>()
            val bodyObj = JSON.parseObject(result)
            // getIntValue and getLongValue give 0 for a missing key, so a body without code reads
            // as code 0.
            data2.code = bodyObj.getIntValue("code")
            data2.msg = bodyObj.getString("msg")
            data2.serverTime = bodyObj.getLongValue("serverTime")
            // getString turns the data object back into text, which is then parsed into the bean;
            // a missing data key gives a null string and so null data.
            data2.data = JSON.parseObject(
                bodyObj.getString("data"),
                RequestCreateAiTheaterBean::class.java
            )
            data2
        }catch (e: Throwable) {
            // The parameterized type keeps the generic argument, so Gson builds data as
            // RequestCreateAiTheaterBean instead of a map.
            val type1 = TypeToken.getParameterized(
                BaseHttpData::class.java,
                RequestCreateAiTheaterBean::class.java
            ).type
            GsonUtil.gson.fromJson<BaseHttpData<RequestCreateAiTheaterBean>>(result, type1)
        }
        collector.emit(data)
        return
    }
}
