package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each response string into BaseHttpData<JSONObject>, trying fastjson before Gson;
 * fastJsonFlow is held but never read here.
 */
class LoadMoreReplyHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val fastJsonFlow: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // fastjson first, Gson as fallback when fastjson fails
        val data = kotlin.runCatching {
            BaseHttpData<JSONObject>().apply {
                JSON.parseObject(value).run {
                    code = getIntValue("code")
                    msg = getString("msg")
                    serverTime = getLongValue("serverTime")
                    data = JSON.parseObject(getString("data"),JSONObject::class.java)
                }
            }
        }.getOrNull()?: GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
            value,
            TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
        )
        collector.emit(data)
    }
}
