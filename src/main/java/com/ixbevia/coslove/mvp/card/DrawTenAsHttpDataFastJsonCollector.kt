/*
 * Parses each raw response string into a BaseHttpData holding a JSONObject and emits it
 * downstream. It reads code, msg, serverTime and data with fastjson; if any of that throws, the
 * same string is parsed again with Gson as BaseHttpData<JSONObject>.
 */
package com.ixbevia.coslove.mvp.card

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DrawTenAsHttpDataFastJsonCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject?>>,
    private val asHttpDataSource: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        downstream.emit(
            runCatching {
                val baseHttpData = BaseHttpData<JSONObject?>()
                val parseObject = JSON.parseObject(value)
                // A missing code or serverTime reads as 0 rather than throwing, so it does not
                // trigger the Gson fallback.
                baseHttpData.code = parseObject.getIntValue("code")
                baseHttpData.msg = parseObject.getString("msg")
                baseHttpData.serverTime = parseObject.getLongValue("serverTime")
                baseHttpData.data = JSON.parseObject(parseObject.getString("data"), JSONObject::class.java)
                baseHttpData
            }.getOrElse {
                val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject?>>(value, type)
            })
    }
}
