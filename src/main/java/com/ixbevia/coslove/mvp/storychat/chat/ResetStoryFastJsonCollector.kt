/*
 * Each raw response string becomes one BaseHttpData holding a JSONObject payload, which is handed
 * to the wrapped collector, one object per string.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses the response with fastjson first and falls back to Gson if that fails.
 */
class ResetStoryFastJsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val flow: Flow<*>?
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        var retData: BaseHttpData<JSONObject>
        try {
            retData = BaseHttpData()
            val json = JSON.parseObject(value)
            retData.code = json.getIntValue("code")
            retData.msg = json.getString("msg")
            retData.serverTime = json.getLongValue("serverTime")
            retData.data =
                JSON.parseObject(
                    json.getString("data"),
                    JSONObject::class.java
                )
        } catch (ignore: Throwable) {
            // Gson needs the full generic type BaseHttpData<JSONObject> at runtime, built here
            // with TypeToken, to know what to put in data.
            val dataType =
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java)
                    .type
            // An exception from this second parse is not caught and travels to whoever collects
            // the flow.
            retData = GsonUtil.getGson().fromJson(value, dataType)
        }

        collector.emit(retData)
    }
}
