/*
 * Parses each raw response string into BaseHttpData<JSONObject> and emits exactly one result per
 * string. Gson is tried first with the parameterized type; on any failure, fastjson rebuilds the
 * object field by field.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DoPublishHttpDataCollector<T>(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGson: Flow<String>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Parse with Gson first, fall back to fastjson if that fails
        unsafeFlow.emit(runCatching {
            var result: BaseHttpData<JSONObject>
            // The parameterized type tells Gson the target type of the data field, which a plain
            // class reference would erase.
            val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            result = GsonUtil.getGson().fromJson((value as String), type)
            result
        }.getOrElse {
            val cache = BaseHttpData<JSONObject>()
            val jsonObject = JSON.parseObject(value as String)
            // getIntValue and getLongValue read a missing key as 0, so this branch still yields an
            // object for JSON that lacks these fields.
            cache.code = jsonObject.getIntValue("code")
            cache.msg = jsonObject.getString("msg")
            cache.serverTime = jsonObject.getLongValue("serverTime")
            cache.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            return@getOrElse cache
        })
    }

}
