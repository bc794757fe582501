/*
 * Converts each raw JSON string from thisUnsafeTransform into a BaseHttpData<String> and emits it,
 * one per upstream value. It works the same way as the fastjson-first variant with the order
 * swapped: Gson parses first with the parameterized type. Any Gson exception falls back to a
 * manual fastjson read of code, msg, serverTime and data.
 */
package com.ixbevia.coslove.mvp.voicecall

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VoiceCallViewModelStopVoiceChatInlinedAsHttpDataClosure2(
    private val thisUnsafeTransform: Flow<String?>,
    private val thisAsHttpDataGsonInlined: Flow<*>
): Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        thisUnsafeTransform.collect { value ->
            val json = value as? String
            // parse with Gson first, fall back to fastjson on failure
            val result = runCatching {
                GsonUtil.gson.fromJson<BaseHttpData<String>>(json,TypeToken.getParameterized(BaseHttpData::class.java, java.lang.String::class.java).type)
            }.getOrElse {
                // An exception thrown inside this fallback is not caught here and ends collect.
                BaseHttpData<String>().apply {
                    val jsonObj = JSON.parseObject(json)
                    code = jsonObj.getIntValue("code")
                    msg = jsonObj.getString("msg")
                    serverTime = jsonObj.getLongValue("serverTime")
                    // The data field is taken as a JSON string and parsed again as a String.
                    data = JSON.parseObject(jsonObj.getString("data"), String::class.java)
                }
            }
            collector.emit(result)
        }
    }
}
