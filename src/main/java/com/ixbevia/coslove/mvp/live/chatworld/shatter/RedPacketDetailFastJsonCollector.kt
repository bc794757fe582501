/*
 * Turns each raw JSON string into a BaseHttpData<RedPacketDetailBean> and emits it downstream,
 * trying FastJson first and Gson as the fallback. Each upstream value is parsed on its own. If
 * both parsers fail, the Gson exception escapes emit and ends collection.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RedPacketDetailFastJsonCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<RedPacketDetailBean>>,
    private val fastJsonFlow: Flow<String>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // FastJson first, Gson when FastJson fails
        val result: BaseHttpData<RedPacketDetailBean> = try {
            val httpData = BaseHttpData<RedPacketDetailBean>()
            // Any Throwable from here on lands in the catch, including a cast failure or malformed
            // JSON, and the whole string is parsed again with Gson.
            val jsonObject = JSON.parseObject(value as String)
            // getIntValue and getLongValue read a missing key as 0, so an envelope without "code"
            // looks like code 0 to later success checks.
            httpData.code = jsonObject.getIntValue("code")
            httpData.msg = jsonObject.getString("msg")
            httpData.serverTime = jsonObject.getLongValue("serverTime")
            // The "data" object is turned back into a string and parsed a second time to bind it
            // to the bean.
            httpData.data = JSON.parseObject(jsonObject.getString("data"), RedPacketDetailBean::class.java)
            httpData
        } catch (e: Throwable) {
            val tuple = TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    RedPacketDetailBean::class.java
                ).type
            GsonUtil.getGson().fromJson(value as String, tuple)
        }
        downstream.emit(result)
    }
}
