/*
 * Each raw response string is turned into one BaseHttpData with a JSONObject payload and passed to
 * the wrapped collector.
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
 * Parses the response with Gson first and falls back to fastjson if that fails.
 */
class ResetStoryGsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val flow: Flow<*>?
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // The try expression itself yields the value, so retData can stay a val whichever parser
        // succeeds.
        val retData: BaseHttpData<JSONObject> = try {
            val dataType =
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java)
                    .type
            GsonUtil.getGson().fromJson(value, dataType)
        } catch (ignore: Throwable) {
            // Only reached when Gson throws; an exception from fastjson here is not caught and
            // leaves emit.
            val json = JSON.parseObject(value)
            BaseHttpData<JSONObject>().apply {
                code = json.getIntValue("code")
                msg = json.getString("msg")
                serverTime = json.getLongValue("serverTime")
                data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
            }
        }

        collector.emit(retData)
    }
}
