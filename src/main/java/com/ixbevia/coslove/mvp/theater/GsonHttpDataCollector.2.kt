package com.ixbevia.coslove.mvp.theater

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GsonHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<String>>,
    val source: Flow<Any?>
) : FlowCollector<Any?> {
    /**
     * Every upstream value must be a String of raw JSON, or the cast throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        val json = value as String
        var data = runCatching {
            // The runtime type BaseHttpData<String> is built explicitly so Gson keeps the generic
            // argument.
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                String::class.java
            ).type
            GsonUtil.getGson()
                .fromJson<BaseHttpData<String>>(
                    json,
                    type
                )
        }.getOrElse { ret->
            val retData = BaseHttpData<String>()
            val mapData = JSON.parseObject(json)
            // Missing code or serverTime fields fall back to 0 through the getIntValue and
            // getLongValue defaults.
            retData.setCode(mapData.getIntValue("code"))
            retData.msg = mapData.getString("msg")
            retData.setServerTime(mapData.getLongValue("serverTime"))
            // The data field is read back as text, so callers always see data as a String.
            retData.setData(JSON.parseObject(mapData.getString("data"), String::class.java))
            retData
        }
        collector.emit(data)
    }
}
