/*
 * Does the same conversion as the Fastjson-first variant, in the opposite order. Each source
 * string is parsed with Gson into BaseHttpData. Only when Gson throws is the envelope rebuilt
 * field by field with Fastjson. One envelope is emitted per upstream string, and if the Fastjson
 * fallback also throws, that exception leaves collect.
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
 * 将返回的String内容先用Gson解析，失败再用fastjson解析
 */
class AIChatRoleInfoShatterSetIntimacyInlinedAsHttpDataClosure2(
    private val source: Flow<String>,
    private val gsonSource: Flow<*>, // 本方法不使用
) : Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect { json ->
            val resp = runCatching {
                // 先用 Gson，失败再退回 Fastjson
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                    json,
                    object : TypeToken<BaseHttpData<JSONObject>>() {}.type
                )
            }.getOrElse {
                // In this fallback, code and serverTime become 0 when their keys are absent, and
                // the text of "data" is parsed again into a JSONObject.
                val root = JSON.parseObject(json)
                BaseHttpData<JSONObject>().apply {
                    code       = root.getIntValue("code")
                    msg        = root.getString("msg")
                    serverTime = root.getLongValue("serverTime")
                    data       = JSON.parseObject(root.getString("data"), JSONObject::class.java)
                }
            }
            collector.emit(resp)
        }
    }
}
