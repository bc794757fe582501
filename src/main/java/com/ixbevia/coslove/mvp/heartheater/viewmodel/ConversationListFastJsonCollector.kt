/*
 * Turns each raw JSON string from a flow into a BaseHttpData of ConversationListBean and emits it.
 * FastJson is tried first, and Gson runs only when FastJson throws. FastJson reads the envelope
 * fields one by one and parses the nested data from its own string.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.ConversationListBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationListFastJsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<ConversationListBean>>,
    private val asHttpDataSource: Flow<String>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val jsonData = value as String
        // Parse with FastJson first, fall back to Gson if that fails
        val data: BaseHttpData<ConversationListBean> = try {
            val httpData = BaseHttpData<ConversationListBean>()
            val jsonObject = JSON.parseObject(jsonData)
            // getIntValue and getLongValue yield 0 for a missing key, so a reply without a code
            // reads as code 0.
            httpData.code = jsonObject.getIntValue("code")
            httpData.msg = jsonObject.getString("msg")
            httpData.serverTime = jsonObject.getLongValue("serverTime")
            httpData.data =
                JSON.parseObject(jsonObject.getString("data"), ConversationListBean::class.java)
            httpData
        } catch (e: Throwable) {
            // The parameterized type keeps ConversationListBean as the generic argument for Gson,
            // and if Gson throws too, the error leaves emit.
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                ConversationListBean::class.java
            ).type
            GsonUtil.getGson().fromJson<BaseHttpData<ConversationListBean>>(jsonData, type)
        }
        collector.emit(data)
    }
}
