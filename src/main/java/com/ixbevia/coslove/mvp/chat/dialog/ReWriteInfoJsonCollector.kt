/*
 * Turns each incoming JSON string into a BaseHttpData<ReWriteInfo> and passes it to the wrapped
 * collector. FastJSON reads the fields one by one first, and if any step throws, Gson parses the
 * whole string instead.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.ReWriteInfo
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReWriteInfoJsonCollector(
    private val collector: FlowCollector<BaseHttpData<ReWriteInfo>>,
    private val fastJsonFlow: Flow<String>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // 尝试使用 FastJSON 解析
        runCatching {
            BaseHttpData<ReWriteInfo>().apply {
                val jsonObject = JSON.parseObject(value)
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                // The data field's JSON text is read out and parsed again as its own ReWriteInfo.
                data = JSON.parseObject(jsonObject.getString("data"), ReWriteInfo::class.java)
            }
        }.getOrElse {
            // 解析失败，使用 Gson
            val type = TypeToken.getParameterized(BaseHttpData::class.java, ReWriteInfo::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<ReWriteInfo>>(value, type)
        }.let {
            // Both parse paths end here, and an exception thrown by Gson escapes emit.
            collector.emit(it)
        }
    }
}
