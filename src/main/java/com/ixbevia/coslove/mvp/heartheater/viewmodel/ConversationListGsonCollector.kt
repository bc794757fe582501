/*
 * Turns each raw JSON string from a flow into a BaseHttpData of ConversationListBean and emits it.
 * Gson parses first, and FastJson rebuilds the envelope only when Gson throws.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.ConversationListBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationListGsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<ConversationListBean>>,
    private val asHttpDataSource: Flow<String>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val jsonData = value as String
        // Parse with Gson first, fall back to FastJson if that fails
        val data: BaseHttpData<ConversationListBean> = try {
            // Building the parameterized type keeps ConversationListBean as the generic argument,
            // which the class literal alone would erase.
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                ConversationListBean::class.java
            ).type
            GsonUtil.getGson().fromJson<BaseHttpData<ConversationListBean>>(jsonData, type)
        } catch (e: Throwable) {
            // Any Throwable from Gson lands here. A failure in this fallback escapes emit, and a
            // missing code reads as 0 from getIntValue.
            val httpData = BaseHttpData<ConversationListBean>()
            val jsonObject = JSON.parseObject(jsonData)
            httpData.code = jsonObject.getIntValue("code")
            httpData.msg = jsonObject.getString("msg")
            httpData.serverTime = jsonObject.getLongValue("serverTime")
            httpData.data =
                JSON.parseObject(jsonObject.getString("data"), ConversationListBean::class.java)
            httpData
        }
        collector.emit(data)
    }
}
