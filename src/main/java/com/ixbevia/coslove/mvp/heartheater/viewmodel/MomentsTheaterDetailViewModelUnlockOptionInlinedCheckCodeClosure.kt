package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps the upstream so a failed response throws and a successful one emits only its data.
 */
class MomentsTheaterDetailViewModelUnlockOptionInlinedCheckCodeClosure(private val upstream: Flow<Any>) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        // The response data is passed on as is, without a type check
        @Suppress("UNCHECKED_CAST")
        upstream.collect(UnlockOptionCheckCodeCollector(collector as FlowCollector<Any?>))
    }
}
