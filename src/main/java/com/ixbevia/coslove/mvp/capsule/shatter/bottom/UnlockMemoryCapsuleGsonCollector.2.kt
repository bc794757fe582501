/*
 * Works like the fastjson collector with the order reversed. Each string is first deserialised by
 * the shared Gson instance as BaseHttpData<String>, and only if that throws is it rebuilt field by
 * field with fastjson. One result goes downstream per upstream value. An exception in the fastjson
 * fallback is not caught and ends the flow.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * unlockMemoryCapsule 的 Gson 解析分支：[String]→[BaseHttpData]
 *
 * 先 [GsonUtil.getGson] 的 parameterized 反序列化；**失败**时改为 fastjson 兜底。
 *
 * @param T  入参为 [String]
 */
internal class UnlockMemoryCapsuleGsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val gsonFlow: Flow<String>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Cast outside runCatching: a non-String value fails here without trying either parser.
        val json = value as String
        val baseHttpData: BaseHttpData<String> = kotlin.runCatching {
            // getParameterized builds the full generic type, so Gson deserialises data as String
            // rather than losing the type argument.
            val baseHttpDataType = TypeToken.getParameterized(
                BaseHttpData::class.java,
                String::class.java
            ).type
            GsonUtil.getGson().fromJson<BaseHttpData<String>>(
                json,
                baseHttpDataType
            )
        }.getOrElse {
            val data = BaseHttpData<String>()
            val jsonObj = JSON.parseObject(json)
            // Absent keys read as defaults: a missing code becomes 0 and a missing serverTime
            // becomes 0.
            data.code = jsonObj.getIntValue("code")
            data.msg = jsonObj.getString("msg")
            data.serverTime = jsonObj.getLongValue("serverTime")
            /*根据客户端需要 那么data是什么类型*/
            data.data = JSON.parseObject(jsonObj.getString("data"), String::class.java)
            data
        }
        collector.emit(baseHttpData)
    }
}
