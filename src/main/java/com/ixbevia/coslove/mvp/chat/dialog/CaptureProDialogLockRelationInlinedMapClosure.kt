/*
 * Ends the lock-relation chain: for each JSONObject received, LockRelationMapCollector calls the
 * dialog's callback and then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CaptureProDialogLockRelationInlinedMapClosure(
    private val unsafeTransform: Flow<JSONObject>,
    private val dialog: CaptureProDialog
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        unsafeTransform.collect(LockRelationMapCollector(collector,dialog))
    }
}
