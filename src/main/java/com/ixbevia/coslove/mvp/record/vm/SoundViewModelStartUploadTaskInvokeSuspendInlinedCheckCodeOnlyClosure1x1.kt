/*
 * Adapts a flow of BaseHttpData responses into a flow of their JSONObject payloads, delegating
 * each item to StartUploadTaskCheckCodeOnlyCollector, which rejects failed responses by throwing.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SoundViewModelStartUploadTaskInvokeSuspendInlinedCheckCodeOnlyClosure1x1(
    private val upstream: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(StartUploadTaskCheckCodeOnlyCollector(collector))
    }
}
