/*
 * Turns parsed responses into their JSONObject payloads: each upstream element passes through
 * RequestIdentityListCodeChecker, which either emits the data or throws and ends collection.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIChatBottomPanelViewModelRequestIdentityListInlinedCheckCodeClosure(private val upstream: Flow<Any>) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(RequestIdentityListCodeChecker(collector))
    }
}
