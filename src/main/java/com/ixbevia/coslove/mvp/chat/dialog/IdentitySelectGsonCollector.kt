/*
 * Parses each upstream string into BaseHttpData with Gson first. If that fails, it rebuilds the
 * object field by field with fastjson, then forwards the result downstream.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdentitySelectGsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val flow: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be strings. Any other type throws ClassCastException before parsing starts.
        val str = value as String
        runCatching {
            // The parameterized TypeToken lets Gson type the data field as JSONObject instead of
            // an erased generic.
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                str,
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    JSONObject::class.java
                ).type
            )
        }.getOrElse {
            // This fallback runs only when Gson throws. A fastjson failure here propagates to the
            // flow.
            BaseHttpData<JSONObject>().apply {
                val data = JSON.parseObject(str)
                code = data.getIntValue("code")
                msg = data.getString("msg")
                serverTime = data.getLongValue("serverTime")
                // The nested data field is re-parsed from its string form into a JSONObject.
                this.data = JSON.parseObject(data.getString("data"), JSONObject::class.java)
            }
        }.also {
            // Emitting outside runCatching keeps downstream errors from triggering the fallback
            // parser.
            collector.emit(it)
        }
    }
}
