/*
 * Flow step that turns each page JSONObject into a list of PrivateChatNote through
 * MapToNotesCollector. The interceptor is handed on so the collector can store the page's paging
 * token on it.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.PrivateChatNote

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveMsgRecoverInterceptorStartToRecoverLiveChatInlinedMapClosure(
    private val upstream: Flow<JSONObject>,
    private val interceptor: LiveMsgRecoverInterceptor
) : Flow<List<PrivateChatNote>> {

    override suspend fun collect(collector: FlowCollector<List<PrivateChatNote>>) {
        upstream.collect(
            MapToNotesCollector(
                collector,
                interceptor
            )
        )
    }

}
