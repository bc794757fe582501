/*
 * Turns each raw JSON response string into one BaseHttpData and forwards it to downstream, so
 * every upstream emission yields one downstream emission.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses the response with fastjson first and falls back to Gson on failure.
class ResetAiGroupFastJsonCollector(
    private val downstream: FlowCollector<BaseHttpData<String>>,
    private val asHttpDataFastJson: Flow<String>
) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        val httpData = runCatching {
            val bean = BaseHttpData<String>()
            val jsonObject = JSON.parseObject(value)
            // getIntValue and getLongValue give 0 for an absent code or serverTime, while an
            // absent msg stays null.
            bean.code = jsonObject.getIntValue("code")
            bean.msg = jsonObject.getString("msg")
            bean.serverTime = jsonObject.getLongValue("serverTime")
            // The data field is read back as text and parsed again as a String; any exception here
            // discards the partly filled bean and runs the Gson path.
            bean.data = JSON.parseObject(jsonObject.getString("data"), String::class.java)
            bean
        }.getOrElse {
            val type: Type = TypeToken.getParameterized(
                BaseHttpData::class.java, String::class.java
            ).type
            // Gson errors are not caught here and escape emit to whoever collects the source flow.
            GsonUtil.gson.fromJson<BaseHttpData<String>>(value, type)
        }
        downstream.emit(httpData)
    }

}
