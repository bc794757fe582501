/*
 * Turns each raw response string into a BaseHttpData<String> and forwards it to the wrapped
 * collector, trying fastjson field reads before Gson.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseDeleteReplyHttpDataCollector(
    private var collector: FlowCollector<BaseHttpData<String>?>,
    private val flow: Flow<*>
) : FlowCollector<String?> {

    // Reads the fields with fastjson first and falls back to Gson
    override suspend fun emit(value: String?) {
        val httpData: BaseHttpData<String>? = value.let {
            // Any exception from the fastjson reads, including a parse failure, is captured so
            // that recover can try Gson instead.
            runCatching<BaseHttpData<String>?> {
                BaseHttpData<String>()
                    .apply {
                        val jsonObject = JSON.parseObject(value)
                        // Absent numeric keys read as 0, so a body without a code field passes as
                        // code 0.
                        code = jsonObject.getIntValue("code")
                        msg = jsonObject.getString("msg")
                        serverTime = jsonObject.getLongValue("serverTime")
                        data = jsonObject.getString("data")?.let{ js ->
                            JSON.parseObject(js, String::class.java)
                        }
                    }
            }.recover {
                // This runs only when the fastjson block failed. An exception thrown by Gson here
                // propagates out of recover directly, so getOrThrow only ever returns a parsed
                // value.
                val type = object: TypeToken<BaseHttpData<String>>(){}.type
                GsonUtil.gson.fromJson<BaseHttpData<String>?>(value, type)
            }.getOrThrow()
        }

        collector.emit(httpData)
    }


}
