/*
 * Parses each raw response string into a BaseHttpData with a JSONObject payload, emitting one
 * object per upstream string. Gson is tried first with a parameterized type. If it throws, the
 * fields are read by hand through fastjson instead.
 */
package com.ixbevia.coslove.mvp.heartmoments

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HeartMomentsViewModelSendRewardInlinedAsHttpDataClosure2(
    private val source: Flow<String>,
    private val gsonSource: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect { it ->
            val ret = runCatching {
                // getParameterized supplies BaseHttpData<JSONObject> as a full generic type, which
                // a plain class literal cannot carry after erasure.
                val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(it, type)
            }
            // Fall back to fastjson when Gson parsing fails
            val obj = if (ret.isSuccess) {
                ret.getOrThrow()
            } else {
                BaseHttpData<JSONObject>().apply {
                    // Unlike the Gson attempt, this fallback is not guarded, so a parse failure
                    // here propagates out of collect.
                    val jsonObject = JSON.parseObject(it)
                    code = jsonObject.getIntValue("code")
                    msg = jsonObject.getString("msg")
                    serverTime = jsonObject.getLongValue("serverTime")
                    data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
                }
            }
            collector.emit(obj)
        }
    }
}
