/*
 * Parses each upstream JSON string into a BaseHttpData<ConversationListBean>, trying fastjson
 * first and Gson second, and emits the result to the downstream collector passed in. Any exception
 * in the fastjson block selects the Gson path, while a Gson failure escapes emit.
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

class AsHttpDataFastJsonCollector<T>(
    private val unsafeFlow: FlowCollector<BaseHttpData<ConversationListBean>>,
    private val asHttpDataFastJson: Flow<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse with fastjson first, fall back to Gson if that fails
        val result = runCatching {
            BaseHttpData<ConversationListBean>().apply {
                val rootObj = JSON.parseObject(value)
                // fastjson gives 0 for a missing code or serverTime key rather than failing.
                code = rootObj.getIntValue("code")
                msg = rootObj.getString("msg")
                serverTime = rootObj.getLongValue("serverTime")
                data = JSON.parseObject(rootObj.getString("data"), ConversationListBean::class.java)
            }
        }.getOrElse {
            // The parameterized type keeps ConversationListBean as the type argument, so Gson does
            // not fill data with a generic map.
            val type: Type =
                TypeToken.getParameterized(BaseHttpData::class.java, ConversationListBean::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<ConversationListBean>>(value, type)
        }

        unsafeFlow.emit(result)
    }
}
