/*
 * Turns each raw JSON string from an upstream flow into a BaseHttpData<OpenRedPacketBean> and
 * emits it to the downstream collector. It first reads code, msg, serverTime and the nested data
 * with fastjson. If any of those steps throws, the whole string is parsed again with Gson against
 * a parameterized BaseHttpData<OpenRedPacketBean> type.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.OpenRedPacketBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenRedPacketHttpDataCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<OpenRedPacketBean>>,
    private val source: Flow<String>,
) : FlowCollector<String> {
    /**
     * 发射数据
     *
     * @param value String 数据
     */
    override suspend fun emit(value: String) {
        // Any fastjson failure, such as malformed JSON or a data shape that does not fit
        // OpenRedPacketBean, is caught here, so the Gson path runs instead.
        val data = runCatching<BaseHttpData<OpenRedPacketBean>> {
            BaseHttpData<OpenRedPacketBean>().apply {
                val json = JSON.parseObject(value)
                this.code = json.getIntValue("code")
                this.msg = json.getString("msg")
                this.serverTime = json.getLongValue("serverTime")
                // data is read back as a JSON string and parsed a second time into the bean.
                this.data = JSON.parseObject(
                    json.getString("data"),
                    OpenRedPacketBean::class.java
                )
            }
        }.getOrElse {
            // An exception thrown by Gson here is not caught and reaches the collecting flow.
            GsonUtil.getGson().fromJson(
                value,
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    OpenRedPacketBean::class.java,
                ).type
            )
        }
        downstream.emit(data)
    }
}
