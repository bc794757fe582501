/*
 * Flow adapter: each collect call collects upstream once, and LockRelationCollector turns every
 * emitted String into a BaseHttpData<JSONObject> sent to the given collector; nothing runs until
 * collected.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CaptureProDialogLockRelationInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val downstream: Flow<*>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(
            LockRelationCollector(collector, downstream)
        )
    }
}
