/*
 * Consumes the JSONObject flow: each item that arrives, whose content is ignored, triggers the
 * dialog's refresh callback once with a freshly constructed RoleIdentity.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RoleIdentity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdentitySelectDialogDeleteIdentityInlinedMapClosure(
    private val upstream: Flow<JSONObject>,
    private val dialog: IdentitySelectDialog
) : Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        upstream.collect {
            // If refreshCallback is null, null is emitted in place of the callback's result.
            val result = dialog.refreshCallback?.invoke(RoleIdentity())
            collector.emit(result)
        }
    }
}
