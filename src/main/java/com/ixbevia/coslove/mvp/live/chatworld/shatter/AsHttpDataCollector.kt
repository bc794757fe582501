/*
 * Turns each JSON string from an upstream flow into a response wrapper holding an open-red-packet
 * payload and passes it to the downstream collector, trying Gson first and fastjson second.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.OpenRedPacketBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataCollector(
    private val downstream: FlowCollector<BaseHttpData<OpenRedPacketBean>>,
    private val source: Flow<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The parameterized type built at runtime makes Gson fill data as the payload class rather
        // than a generic map.
        val resp: BaseHttpData<OpenRedPacketBean> = try {
            GsonUtil.gson.fromJson(
                value,
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    OpenRedPacketBean::class.java,
                ).type
            )
        } catch (_: Throwable) {
            // Gson 解析失败时改用 fastjson 逐字段解析
            val result = BaseHttpData<OpenRedPacketBean>()
            val json = JSON.parseObject(value)
            result.code = json.getIntValue("code")
            result.msg = json.getString("msg")
            result.serverTime = json.getLongValue("serverTime")
            // data is read back as a JSON string and then parsed again into the payload class; if
            // fastjson also throws, the exception leaves emit and nothing is emitted.
            result.data = JSON.parseObject(json.getString("data"), OpenRedPacketBean::class.java)
            result
        }
        downstream.emit(resp)
    }
}
