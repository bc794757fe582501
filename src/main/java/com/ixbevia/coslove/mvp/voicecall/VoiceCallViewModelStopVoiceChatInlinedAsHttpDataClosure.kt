/*
 * Converts each raw JSON string from thisUnsafeTransform into a BaseHttpData<String> and emits one
 * result per upstream value. It tries fastjson first, reading code, msg, serverTime and data by
 * key. If any step of that throws, the whole string is parsed again with Gson using the
 * parameterized BaseHttpData<String> type.
 */
package com.ixbevia.coslove.mvp.voicecall

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VoiceCallViewModelStopVoiceChatInlinedAsHttpDataClosure(
    private val thisUnsafeTransform: Flow<String?>,
    private val thisAsHttpDataFastJsonInlined: Flow<*>
): Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        thisUnsafeTransform.collect { value ->
            val json = value as? String
            // parse with fastjson first, fall back to Gson on failure
            val result = runCatching {
                BaseHttpData<String>().apply {
                    val jsonObj = JSON.parseObject(json)
                    // fastjson's getIntValue and getLongValue yield 0 for an absent key, and
                    // getString yields null.
                    code = jsonObj.getIntValue("code")
                    msg = jsonObj.getString("msg")
                    serverTime = jsonObj.getLongValue("serverTime")
                    data = JSON.parseObject(jsonObj.getString("data"), String::class.java)
                }
            }.getOrElse {
                // If Gson also throws, the exception leaves collect and reaches whatever catch
                // sits downstream.
                GsonUtil.gson.fromJson<BaseHttpData<String>>(json,TypeToken.getParameterized(BaseHttpData::class.java, java.lang.String::class.java).type)
            }
            collector.emit(result)
        }
    }
}
