/*
 * Parses one raw JSON response string into BaseHttpData<String> and passes it to the downstream
 * collector. Gson with a parameterized type is tried first; if it throws, fastjson reads code,
 * msg, serverTime and data field by field.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LikeCommentHttpDataCollector<T>(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val asHttpDataGson: Flow<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a String fails this cast with ClassCastException before any parsing.
        val jsonString = value as String
        // Gson first, fastjson when Gson fails
        val httpData = runCatching {
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                String::class.java
            ).type
            return@runCatching GsonUtil.getGson().fromJson<BaseHttpData<String>>(jsonString, type)
        }.getOrElse {
            val data = BaseHttpData<String>()
            val jsonObject = JSON.parseObject(jsonString)
            data.code = jsonObject.getIntValue("code")
            data.msg = jsonObject.getString("msg")
            data.serverTime = jsonObject.getLongValue("serverTime")
            data.data = JSON.parseObject(jsonObject.getString("data"), String::class.java)
            return@getOrElse data
        }
        collector.emit(httpData)
    }
}
