/*
 * Turns a flow of BaseHttpData<JSONObject> responses into a flow of their data payloads.
 * LockRelationCodeCollector checks each response, and the exception it throws on a failed one ends
 * the collection.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CaptureProDialogLockRelationInlinedCheckCodeClosure(
    private val unsafeTransform: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        unsafeTransform.collect(LockRelationCodeCollector(collector))
    }
}
