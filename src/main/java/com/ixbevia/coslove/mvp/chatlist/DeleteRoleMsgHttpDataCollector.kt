/*
 * Turns each raw response string into a BaseHttpData<String> and passes it downstream. Gson is
 * tried first. On any throwable, fastjson reads the code, msg, serverTime and data fields one by
 * one instead.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteRoleMsgHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val asHttpDataGson: Flow<*>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val result = try {
            // TypeToken.getParameterized gives Gson the full BaseHttpData<String> type at runtime,
            // because generic arguments are erased.
            GsonUtil.gson.fromJson<BaseHttpData<String>>(
                value,
                TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            )
        } catch (e: Throwable) {
            // Gson could not parse the response, read the fields with fastjson instead
            JSON.parseObject(value).run {
                BaseHttpData<String>().apply {
                    // getIntValue and getLongValue give 0 for absent fields, so a partial response
                    // still yields an object.
                    this.code = this@run.getIntValue("code")
                    this.msg = this@run.getString("msg")
                    this.serverTime = this@run.getLongValue("serverTime")
                    this.data = JSON.parseObject(this@run.getString("data"), String::class.java)
                }
            }
        }
        // Exactly one item is emitted per input string. If the fastjson fallback also throws, the
        // exception leaves emit and nothing is emitted.
        collector.emit(result)
    }
}
