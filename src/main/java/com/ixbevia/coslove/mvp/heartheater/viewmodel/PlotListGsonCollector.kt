/*
 * Parses each raw JSON response string into BaseHttpData<PlotListBean> and emits it. Gson is tried
 * first with a runtime-built generic type. If Gson throws, the envelope is built by hand with
 * fastjson from code, msg, serverTime and the nested data. A fastjson failure is not caught and
 * ends the collection.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.PlotListBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlotListGsonCollector(
    private val collector: FlowCollector<BaseHttpData<PlotListBean>>,
    private val gsonSource: Flow<Any?>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val gsonResult = kotlin.runCatching {
            // The parameterized type lets Gson bind data to PlotListBean and not to a generic map.
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                PlotListBean::class.java
            ).type
            GsonUtil.gson.fromJson<BaseHttpData<PlotListBean>>(value, type)
        }
        // Only a Gson exception triggers the fastjson path. A result that parsed but has missing
        // fields is passed on as it is.
        val data = if (gsonResult.exceptionOrNull() != null) {
            BaseHttpData<PlotListBean>().apply {
                JSON.parseObject(value).also { json ->
                    this.code = json.getIntValue("code")
                    this.msg = json.getString("msg")
                    this.serverTime = json.getLongValue("serverTime")
                    this.data = JSON.parseObject(
                        json.getString("data"),
                        PlotListBean::class.java
                    )
                }
            }
        } else {
            // This cannot throw here, because the failure case was handled above.
            gsonResult.getOrThrow()
        }
        collector.emit(data)
    }

}
