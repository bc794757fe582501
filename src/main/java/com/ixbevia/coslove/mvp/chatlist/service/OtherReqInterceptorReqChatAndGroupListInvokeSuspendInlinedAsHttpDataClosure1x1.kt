/*
 * Turns a flow of raw response strings into a flow of BaseHttpData with JSONObject payloads. It
 * collects the upstream through HttpDataFastJsonCollector, which parses with fastjson first and
 * falls back to Gson.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OtherReqInterceptorReqChatAndGroupListInvokeSuspendInlinedAsHttpDataClosure1x1(
    private val flow: Flow<String>, private val fastJsonFlow: Flow<String>
) : Flow<BaseHttpData<JSONObject>?> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>?>) {
        flow.collect(
            HttpDataFastJsonCollector(collector, fastJsonFlow)
        )
    }
}
