/*
 * Parses each raw response string into BaseHttpData<String>, trying FastJSON field by field and
 * then Gson, and emits one envelope.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transform 操作符 — 解析 JSON String 为 BaseHttpData<String>
 *
 * 先用 FastJSON 逐字段手动构造 BaseHttpData，失败时改用 Gson 解析
 */
class SubmitHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val fastJsonFlow: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Any exception here, such as malformed JSON, switches to Gson; if Gson also throws, emit
        // fails.
        val rsp = runCatching {
            val rsp = BaseHttpData<String>()
            val json = JSON.parseObject(value)
            // getIntValue and getLongValue give 0 for a missing key, so a body without code gets
            // code 0.
            rsp.code = json.getIntValue("code")
            rsp.msg = json.getString("msg")
            rsp.serverTime = json.getLongValue("serverTime")
            rsp.data = JSON.parseObject(json.getString("data"), String::class.java)
            rsp
        }.getOrElse {
            // The parameterized TypeToken keeps the String type argument that is erased from
            // BaseHttpData::class.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<String>>(value, type)
        }
        return collector.emit(rsp)
    }
}
