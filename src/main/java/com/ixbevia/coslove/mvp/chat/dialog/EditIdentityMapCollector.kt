/*
 * Reports success on the dialog's loading view, closes it, and passes each JSONObject on
 * unchanged.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.FlowCollector

class EditIdentityMapCollector<T>(
    private val unsafeFlow: FlowCollector<JSONObject>,
    private val dialog:IdentityEditDialog
):FlowCollector<T> {
    override suspend fun emit(value: T) {

        (value as JSONObject).apply {
            // When loadDialog is null, both UI calls are skipped, but the value is still emitted.
            dialog.loadDialog?.showSuccess(if(dialog.isCreateIdentity)  "创建成功" else "编辑成功")
            dialog.loadDialog?.dismiss()

            unsafeFlow.emit(this)
        }
    }
}
