/*
 * Performs the same string-to-envelope conversion as the fastjson collector with the parser order
 * reversed. Gson deserializes into the parameterized BaseHttpData<JSONObject> type first, and the
 * field-by-field fastjson parse runs only if Gson throws.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrivateChatGsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGson: Flow<BaseHttpData<JSONObject>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val str = value as String
        val response = runCatching {
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(str,
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type)
        }.getOrElse {
            // An exception from this fallback propagates out of emit and ends the collection.
            BaseHttpData<JSONObject>().apply {
                val json = JSON.parseObject(str)
                // A missing "code" becomes 0 here, so it later counts as success.
                code = json.getIntValue("code")
                msg = json.getString("msg")
                serverTime = json.getLongValue("serverTime")
                data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
            }
        }
        collector.emit(response)
    }
}
