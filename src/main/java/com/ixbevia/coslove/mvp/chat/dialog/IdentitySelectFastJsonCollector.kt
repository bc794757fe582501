/*
 * Parses each upstream string into BaseHttpData with fastjson first. On any failure it falls back
 * to Gson, then forwards the result downstream.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdentitySelectFastJsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val flow: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be strings. Any other type throws ClassCastException before parsing starts.
        val str = value as String
        runCatching {
            BaseHttpData<JSONObject>().apply {
                val data = JSON.parseObject(str)
                code = data.getIntValue("code")
                msg = data.getString("msg")
                serverTime = data.getLongValue("serverTime")
                // The data field is read back as a string and parsed a second time into a
                // JSONObject.
                this.data = JSON.parseObject(data.getString("data"), JSONObject::class.java)
            }
        }.getOrElse {
            val parser = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            GsonUtil.gson.fromJson(str, parser)
        }.also {
            // Emitting outside runCatching lets downstream errors propagate instead of triggering
            // the fallback.
            collector.emit(it)
        }
    }
}
