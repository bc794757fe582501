/*
 * Parses each raw JSON response string into BaseHttpData<PlotListBean> and emits it. It first
 * builds the envelope by hand with fastjson, reading code, msg, serverTime and the nested data. If
 * any of that throws, it parses the whole string again with Gson through GsonUtil. A Gson failure
 * is not caught and ends the collection.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.PlotListBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlotListFastJsonCollector(
    private val collector: FlowCollector<BaseHttpData<PlotListBean>>,
    private val fastJsonSource: Flow<Any?>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val fastJsonResult = kotlin.runCatching {
            BaseHttpData<PlotListBean>().apply {
                JSON.parseObject(value).also { json ->
                    this.code = json.getIntValue("code")
                    this.msg = json.getString("msg")
                    this.serverTime = json.getLongValue("serverTime")
                    // data is read back as a JSON string and then bound to PlotListBean in a
                    // second parse.
                    this.data = JSON.parseObject(
                        json.getString("data"),
                        PlotListBean::class.java
                    )
                }
            }
        }
        // Any exception from the fastjson path falls back to Gson, for example a malformed body or
        // a data field that will not bind.
        val data = if (fastJsonResult.exceptionOrNull() != null) {
            // The parameterized type BaseHttpData<PlotListBean> is built at runtime, so Gson binds
            // data to PlotListBean and not to a generic map.
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                PlotListBean::class.java
            ).type
            GsonUtil.gson.fromJson<BaseHttpData<PlotListBean>>(value, type)
        } else {
            // This cannot throw here, because the failure case was handled above.
            fastJsonResult.getOrThrow()
        }
        collector.emit(data)
    }
}
