/*
 * Turns each raw JSON string into a BaseHttpData<String>. It reads code, msg, serverTime and data
 * with fastjson first. If anything in that block throws, it parses the whole string again with
 * Gson using a parameterized type, then emits the result.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateNickNameCollector(
    private val collector: FlowCollector<BaseHttpData<String>>,
    val asHttpDataFastJson: Flow<String>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        var response: BaseHttpData<String>? = null

        try {
            response = BaseHttpData<String>().apply {
                // A value that fastjson cannot parse throws here or on the next field read, which
                // leaves response null so the Gson path runs.
                val jsonObject = JSON.parseObject(value)
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                data = JSON.parseObject(jsonObject.getString("data"), String::class.java)
            }
        } catch (e: Throwable) {
            // fastjson failed, fall back to Gson below
        }

        if (response == null) {
            val type: Type =
                TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            // If Gson also fails, its exception propagates out of emit to the flow being
            // collected.
            response = GsonUtil.getGson().fromJson<BaseHttpData<String>>(value, type)
        }
        collector.emit(response)
    }
}
