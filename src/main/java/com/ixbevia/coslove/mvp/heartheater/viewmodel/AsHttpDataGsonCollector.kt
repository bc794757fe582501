/*
 * Parses each JSON string received from upstream into a BaseHttpData<TheaterResListBean> and emits
 * it to unsafeFlow. emit hands each value to emitSuspend, so each input string produces one
 * emitted result, in arrival order.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.TheaterResListBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataGsonCollector<T>(
    private val unsafeFlow: FlowCollector<BaseHttpData<TheaterResListBean>>,
    private val asHttpDataGsonSource: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        emitSuspend(value)
    }


    private suspend fun emitSuspend(it: String) {
        val json = it
        // Parse with Gson first, fall back to fastjson if that fails
        val httpData = runCatching {
            // Builds the runtime generic type, so that Gson deserializes data into
            // TheaterResListBean instead of a generic map.
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                TheaterResListBean::class.java
            ).type
            GsonUtil.gson.fromJson<BaseHttpData<TheaterResListBean>>(it, type)
        }.getOrElse {
            // Any exception from the Gson path lands here. If fastjson also throws, the exception
            // escapes emit and nothing is sent downstream.
            BaseHttpData<TheaterResListBean>().apply {
                JSON.parseObject(json).run {
                    code = getIntValue("code")
                    msg = getString("msg")
                    serverTime = getLongValue("serverTime")
                    data = JSON.parseObject(
                        getString("data"), TheaterResListBean::class.java
                    )
                }
            }
        }
        unsafeFlow.emit(httpData)
    }
}
