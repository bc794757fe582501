/*
 * Turns each JSON string from the source flow into one BaseHttpData envelope, trying Fastjson
 * first and Gson only when that throws. Its output type is the input of the code-check closure. If
 * Gson also throws, the exception leaves collect and ends the flow.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将返回的String内容先用fastjson解析，失败再用Gson解析
 */
class AIChatRoleInfoShatterSetIntimacyInlinedAsHttpDataClosure(
    private val source: Flow<String>,
    private val fastJsonSource: Flow<*>, // 这里不会用它
) : Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect { json ->
            val resp = runCatching {
                // Keys that are missing read as zero, so {"code":0,"msg":"ok","data":{"a":1}}
                // gives code 0 and serverTime 0.
                val root = JSON.parseObject(json)
                BaseHttpData<JSONObject>().apply {
                    code = root.getIntValue("code")
                    msg = root.getString("msg")
                    serverTime = root.getLongValue("serverTime")
                    // The "data" member is read back as text and parsed again, so it ends up as a
                    // JSONObject.
                    data = JSON.parseObject(root.getString("data"), JSONObject::class.java)
                }
            }.getOrElse {
                // 兜底：若 Fastjson 解析异常，再用 Gson
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                    json,
                    object : TypeToken<BaseHttpData<JSONObject>>() {}.type
                )
            }
            collector.emit(resp)
        }
    }
}
