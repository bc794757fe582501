/*
 * Turns each raw JSON string into a BaseHttpData<RedPacketDetailBean> and emits it downstream. It
 * tries Gson first and falls back to FastJson, the reverse of the FastJson-first collector. If
 * FastJson also fails, its exception leaves emit and ends collection.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RedPacketDetailGsonCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<RedPacketDetailBean>>,
    private val gsonFlow: Flow<String>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Gson first, FastJson when Gson fails
        val result: BaseHttpData<RedPacketDetailBean> = try {
            // The parameterized type lets Gson see RedPacketDetailBean inside the envelope. With
            // only the raw class, data would come back as a generic map and not as the bean.
            val tuple = TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    RedPacketDetailBean::class.java
                ).type
            GsonUtil.getGson().fromJson(value as String, tuple)
        } catch (e: Throwable) {
            val httpData = BaseHttpData<RedPacketDetailBean>()
            // This builds the envelope field by field, and a missing code or serverTime reads as
            // 0.
            val jsonObject = JSON.parseObject(value as String)
            httpData.code = jsonObject.getIntValue("code")
            httpData.msg = jsonObject.getString("msg")
            httpData.serverTime = jsonObject.getLongValue("serverTime")
            httpData.data = JSON.parseObject(jsonObject.getString("data"), RedPacketDetailBean::class.java)
            httpData
        }
        downstream.emit(result)
    }
}
