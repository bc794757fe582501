/*
 * Turns each raw response string from the upstream flow into a BaseHttpData<String> and hands it,
 * possibly null, to the wrapped downstream collector.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseDeleteCommentHttpDataCollector(
    private var collector: FlowCollector<BaseHttpData<String>?>,
    private val flow: Flow<*>
) : FlowCollector<String?> {

    // Parses with Gson first and falls back to reading the fields with fastjson
    override suspend fun emit(value: String?) {
        val httpData: BaseHttpData<String>? = value.let {
            // The anonymous TypeToken subclass keeps the String type argument, so Gson builds
            // BaseHttpData<String> rather than a raw BaseHttpData.
            val type = object: TypeToken<BaseHttpData<String>>(){}.type
            try {
                GsonUtil.gson.fromJson<BaseHttpData<String>?>(value, type)
            }catch (e: Throwable){
                // Any Gson failure reaches this branch; if fastjson cannot parse the text either,
                // its exception leaves emit and fails the flow.
                BaseHttpData<String>()
                    .apply {
                        val jsonObject = JSON.parseObject(value)
                        // Missing numeric keys read as 0, so a body with no code field looks like
                        // code 0 to later checks.
                        code = jsonObject.getIntValue("code")
                        msg = jsonObject.getString("msg")
                        serverTime = jsonObject.getLongValue("serverTime")
                        data = jsonObject.getString("data")?.let{ js ->
                            JSON.parseObject(js, String::class.java)
                        }
                    }
            }
        }

        collector.emit(httpData)
    }


}
