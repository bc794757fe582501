/*
 * Parses each upstream JSON string into a BaseHttpData<String> and sends it downstream. The
 * fastjson path builds the object field by field. If anything in that block throws, the whole
 * string is parsed again with the shared Gson instance against the parameterised
 * BaseHttpData<String> type.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * unlockMemoryCapsule 的 fastjson 解析分支：
 * 先用 fastjson 把 [String] 解析为 [BaseHttpData]，失败时用 Gson 兜底，然后下发。
 */
internal class UnlockMemoryCapsuleFastJsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val fastJsonFlow: Flow<BaseHttpData<String>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast is outside runCatching, so a non-String value throws ClassCastException out of
        // emit instead of reaching the Gson fallback.
        val json = value as String
        val baseHttpData: BaseHttpData<String> = kotlin.runCatching {
            val data = BaseHttpData<String>()
            val jsonObj = JSON.parseObject(json)
            // getIntValue yields 0 when the key is absent, so a response with no code reads as
            // code 0.
            data.code = jsonObj.getIntValue("code")
            data.msg = jsonObj.getString("msg")
            // A missing serverTime reads as 0 in the same way.
            data.serverTime = jsonObj.getLongValue("serverTime")
            data.data = JSON.parseObject(jsonObj.getString("data"), String::class.java)
            data
        }.getOrElse {
            val baseHttpDataType = TypeToken.getParameterized(
                BaseHttpData::class.java,
                String::class.java
            ).type
            GsonUtil.getGson().fromJson<BaseHttpData<String>>(
                json,
                baseHttpDataType
            )
        }
        collector.emit(baseHttpData)
    }
}
