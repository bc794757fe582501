/*
 * Maps each raw response string from source to a BaseHttpData holding a ConversationListBean. GSON
 * parses the whole string first, and FastJson is used only when GSON throws. FastJson reads code,
 * msg and serverTime one by one and parses data separately. The output type matches what
 * CheckCodeClosure1x1 consumes.
 */
package com.ixbevia.coslove.mvp.theater

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.ConversationListBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Parses raw JSON strings into [BaseHttpData] with GSON, falling back to FastJson. */
class TheaterViewModelConversationListInvokeSuspendInlinedAsHttpDataClosure1x2(
    private val source: Flow<String>,
    private val asHttpDataGson: Flow<String>,
) : Flow<BaseHttpData<ConversationListBean>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<ConversationListBean>>) {
        source.collect { responseStr ->
            val result = try {
                // TypeToken.getParameterized builds the generic type
                // BaseHttpData<ConversationListBean> at runtime. A plain class literal would lose
                // the type argument.
                GsonUtil.getGson().fromJson<BaseHttpData<ConversationListBean>>(
                    responseStr,
                    TypeToken.getParameterized(BaseHttpData::class.java, ConversationListBean::class.java).type
                )
            } catch (e: Throwable) {
                // Reached only when GSON throws. A failure in this fallback is not caught and
                // leaves collect.
                BaseHttpData<ConversationListBean>().apply {
                    val obj = JSON.parseObject(responseStr)
                    code = obj.getIntValue("code")
                    msg = obj.getString("msg")
                    serverTime = obj.getLongValue("serverTime")
                    data = JSON.parseObject(obj.getString("data"), ConversationListBean::class.java)
                }
            }
            collector.emit(result)
        }
    }
}
