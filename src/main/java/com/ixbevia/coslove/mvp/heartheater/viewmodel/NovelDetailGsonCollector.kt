/*
 * Parses each raw JSON string from the upstream into a BaseHttpData<NovelDetail> and emits it. It
 * tries Gson first and falls back to FastJSON, the reverse of NovelDetailFastJsonCollector's
 * order.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NovelDetailGsonCollector<T>(
    private val unsafeFlow: FlowCollector<BaseHttpData<NovelDetail>>,
    private val asHttpDataGson: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json = value as String
        // Gson first, FastJson when Gson fails
        val httpData = kotlin.runCatching {
            // Parameterizing BaseHttpData with NovelDetail lets Gson build data as a NovelDetail
            // rather than a generic map.
            val type: Type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                NovelDetail::class.java
            ).type
            GsonUtil.gson.fromJson<BaseHttpData<NovelDetail>>(json, type)
        }.getOrElse {
            val baseHttpData = BaseHttpData<NovelDetail>()
            // If FastJSON also throws here, the exception leaves emit.
            val jsonObject: JSONObject = JSON.parseObject(json)
            // Absent code or serverTime keys read as 0, so a body with no code still passes the
            // later success check.
            baseHttpData.code = jsonObject.getIntValue("code")
            baseHttpData.msg = jsonObject.getString("msg")
            baseHttpData.serverTime = jsonObject.getLongValue("serverTime")
            baseHttpData.data = JSON.parseObject(jsonObject.getString("data"), NovelDetail::class.java)
            baseHttpData
        }
        unsafeFlow.emit(httpData)
    }
}
