/*
 * Does the same conversion as the fastjson-first collector but in reverse order. Gson parses the
 * whole response into BaseHttpData<ConversationListBean>, and only if it throws is the string
 * parsed again with fastjson field by field. The single result is then emitted downstream.
 */
package com.ixbevia.coslove.mvp.theater

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.ConversationListBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataGsonCollector<T>(
    private val unsafeFlow: FlowCollector<BaseHttpData<ConversationListBean>>,
    private val asHttpDataGson: Flow<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse with Gson first, fall back to fastjson if that fails
        val result = runCatching {
            // This is built on each call from the raw class plus its type argument, so Gson keeps
            // ConversationListBean for data.
            val type: Type =
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    ConversationListBean::class.java
                ).type
            GsonUtil.gson.fromJson<BaseHttpData<ConversationListBean>>(value, type)

        }.getOrElse {
            BaseHttpData<ConversationListBean>().apply {
                val rootObj = JSON.parseObject(value)
                code = rootObj.getIntValue("code")
                msg = rootObj.getString("msg")
                serverTime = rootObj.getLongValue("serverTime")
                data = JSON.parseObject(
                    rootObj.getString("data"),
                    ConversationListBean::class.java
                )
            }
        }
        // If the fastjson fallback also throws, emit fails and nothing is forwarded.
        unsafeFlow.emit(result)
    }
}
