/*
 * Maps each raw response string from source to a BaseHttpData holding a ConversationListBean,
 * ready for a code check such as CheckCodeClosure1x1. FastJson is tried first, reading fields one
 * by one. If anything in that attempt throws, the whole string is parsed again with GSON.
 */
package com.ixbevia.coslove.mvp.theater

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.ConversationListBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Parses raw JSON strings into [BaseHttpData] with FastJson, falling back to GSON. */
class TheaterViewModelConversationListInvokeSuspendInlinedAsHttpDataClosure1x1(
    private val source: Flow<String>,
    private val asHttpDataFastJson: Flow<String>,
) : Flow<BaseHttpData<ConversationListBean>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<ConversationListBean>>) {
        source.collect { responseStr ->
            val result = try {
                BaseHttpData<ConversationListBean>().apply {
                    // Missing code or serverTime fields read as 0 instead of failing. The data
                    // field is taken back out as a string and parsed a second time into
                    // ConversationListBean.
                    val obj = JSON.parseObject(responseStr)
                    code = obj.getIntValue("code")
                    msg = obj.getString("msg")
                    serverTime = obj.getLongValue("serverTime")
                    data = JSON.parseObject(obj.getString("data"), ConversationListBean::class.java)
                }
            } catch (e: Throwable) {
                // Any Throwable from the FastJson attempt sends the same text to GSON. If GSON
                // also throws, the exception is not caught here and ends collect.
                GsonUtil.getGson().fromJson<BaseHttpData<ConversationListBean>>(
                    responseStr,
                    TypeToken.getParameterized(BaseHttpData::class.java, ConversationListBean::class.java).type
                )
            }
            collector.emit(result)
        }
    }
}
