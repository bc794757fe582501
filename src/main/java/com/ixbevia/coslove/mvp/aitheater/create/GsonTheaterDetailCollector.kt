/*
 * Converts each raw JSON string from upstream into a BaseHttpData of RequestCreateAiTheaterBean
 * and forwards it downstream. Gson reads the whole body with a parameterized type first. Only if
 * Gson throws does fastjson rebuild the wrapper field by field.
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
class GsonTheaterDetailCollector(
    private val collector: FlowCollector<BaseHttpData<RequestCreateAiTheaterBean>>,
    private val httpSource: Flow<*>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Upstream must emit String; any other value throws ClassCastException before parsing
        // starts.
        val result = value as String
        val data = try {
            val type1 = TypeToken.getParameterized(
                BaseHttpData::class.java,
                RequestCreateAiTheaterBean::class.java
            ).type
            // Malformed JSON or a type mismatch makes Gson throw, which sends control to the
            // fastjson branch.
            GsonUtil.gson.fromJson<BaseHttpData<RequestCreateAiTheaterBean>>(result, type1)
        }catch (e: Throwable) {
            val data2 = BaseHttpData<RequestCreateAiTheaterBean>()
            val bodyObj = JSON.parseObject(result)
            // A missing code or serverTime becomes 0 here, so a body without code passes the code
            // check downstream.
            data2.code = bodyObj.getIntValue("code")
            data2.msg = bodyObj.getString("msg")
            data2.serverTime = bodyObj.getLongValue("serverTime")
            data2.data = JSON.parseObject(
                bodyObj.getString("data"),
                RequestCreateAiTheaterBean::class.java
            )
            data2
        }
        collector.emit(data)
        return
    }
}
