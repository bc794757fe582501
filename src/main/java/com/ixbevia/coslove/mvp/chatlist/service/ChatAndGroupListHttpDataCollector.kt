package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each chat and group list response with fastjson field by field, as asHttpData does for a
 * JSONObject payload (its chat and group entries are read as JSONObjects), falling back to Gson
 * when fastjson throws.
 */
internal class ChatAndGroupListHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val api: Flow<String>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Copied field by field; data is re-parsed from its string form into a JSONObject. A
        // missing code or serverTime becomes 0.
        val result: BaseHttpData<JSONObject> = try {
            val obj = JSON.parseObject(value)
            BaseHttpData<JSONObject>().apply {
                code = obj.getIntValue("code")
                msg = obj.getString("msg")
                serverTime = obj.getLongValue("serverTime")
                data = JSON.parseObject(obj.getString("data"), JSONObject::class.java)
            }
        } catch (e: Throwable) {
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            GsonUtil.gson.fromJson(value, type)
        }
        // One result is emitted per response string.
        collector.emit(result)
    }
}
