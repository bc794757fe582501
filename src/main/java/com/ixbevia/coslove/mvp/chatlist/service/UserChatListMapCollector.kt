/*
 * Consumes a flow of payload flows: for each inner flow it takes only the first payload, hands it
 * to the interceptor's three parsers in order, then logs success and emits Unit.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Parses the first payload of each received flow into AI groups, roles and novels.
 */
internal class UserChatListMapCollector<T>(private val unsafeFlow: FlowCollector<Unit>, private val interceptor: OtherReqInterceptor) : FlowCollector<Flow<JSONObject?>> {

    override suspend fun emit(value: Flow<JSONObject?>) {
        // first() suspends until the inner flow emits and throws if it completes empty; a null
        // payload skips parsing but still logs and emits Unit.
        value.first()?.apply {
            interceptor.parseAiGroupList(this)
            interceptor.parseRoleList(this)
            interceptor.parseNovelList(this)
        }
        KLog.i("MsgHistoryManager", "getUserChatList请求成功")
        unsafeFlow.emit(Unit)
    }
}
