/*
 * Turns each raw response string from the upstream flow into a BaseHttpData<StoneInfo> and
 * forwards it to the wrapped unsafeFlow collector. It is the parsing step that comes before the
 * code check. Each value is parsed and emitted before emit returns, and every value must be a
 * String.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataGsonCollector<T>(
    private val unsafeFlow: FlowCollector<BaseHttpData<StoneInfo>>,
    private val asHttpDataGson: Flow<Any?>
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Parse with Gson first; fall back to fastjson field by field if that fails
        val httpData = runCatching<BaseHttpData<StoneInfo>> {
            // The type is built with its type parameter so that Gson parses data as StoneInfo. A
            // raw class would leave data as a generic map.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, StoneInfo::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<StoneInfo>>(
                value as String,
                type
            )
        }.getOrElse {
            BaseHttpData<StoneInfo>().apply {
                val valueJson = JSON.parseObject(value as String)
                // getIntValue and getLongValue give 0 when the key is absent. So a body without
                // code ends up with code 0, which later counts as success.
                code = valueJson.getIntValue("code")
                msg = valueJson.getString("msg")
                serverTime = valueJson.getLongValue("serverTime")
                data =
                    JSON.parseObject<StoneInfo>(valueJson.getString("data"), StoneInfo::class.java)
            }
        }
        unsafeFlow.emit(httpData)
    }
}
