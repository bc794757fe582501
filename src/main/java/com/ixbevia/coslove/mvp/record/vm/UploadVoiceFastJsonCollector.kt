/*
 * Converts each response string into a BaseHttpData with a JSONObject payload and emits it
 * downstream, parsing field by field with FastJson and falling back to a whole-object Gson parse
 * if any step throws.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadVoiceFastJsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJson: Flow<String>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as String
        kotlin.runCatching {
            val data = BaseHttpData<JSONObject>()
            val dataObj = JSON.parseObject(value)
            data.code = dataObj.getIntValue("code")
            data.msg = dataObj.getString("msg")
            data.serverTime = dataObj.getLongValue("serverTime")
            // The data field is read as a string and parsed again into its own JSONObject.
            data.data = JSON.parseObject<JSONObject>(
                dataObj.getString("data"),
                JSONObject::class.java
            )
            data
        }.getOrElse {
            // FastJson 解析失败时改用 Gson
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                value,
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    JSONObject::class.java
                ).type
            )
        }.let {
            // Emitting after runCatching keeps downstream errors out of the fallback; a Gson
            // failure itself propagates uncaught.
            collector.emit(it)
        }
    }
}
