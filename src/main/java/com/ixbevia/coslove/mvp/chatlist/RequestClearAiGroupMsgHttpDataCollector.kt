/*
 * Turns each raw response string into a BaseHttpData<String> and passes it downstream. The parser
 * order is the reverse of the delete-role collector: fastjson reads fields one by one first, and
 * Gson parses the whole string only if that throws.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestClearAiGroupMsgHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val asHttpDataFastJson: Flow<*>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val result = try {
            // Malformed text, or any throwable in the field reads below, sends control to the Gson
            // branch.
            JSON.parseObject(value).run {
                BaseHttpData<String>().apply {
                    // Absent code or serverTime fields become 0 rather than failing.
                    this.code = this@run.getIntValue("code")
                    this.msg = this@run.getString("msg")
                    this.serverTime = this@run.getLongValue("serverTime")
                    this.data = JSON.parseObject(this@run.getString("data"), String::class.java)
                }
            }
        } catch (e: Throwable) {
            // fastjson could not parse the response, let Gson try
            GsonUtil.gson.fromJson<BaseHttpData<String>>(
                value,
                TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            )
        }
        // If Gson also throws, the exception escapes emit and nothing is emitted.
        collector.emit(result)
    }
}
