/*
 * Handles a successful identity switch. For each JSONObject it reports the chosen id to the
 * dialog's refreshIdCallback, shows a toast, dismisses the dialog, then emits Unit.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RoleIdentity
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class IdentitySelectDialogMapCollector<T>(
    private val downstream: FlowCollector<Unit>,
    private val dialog: IdentitySelectDialog,
    private val info: RoleIdentity?
):FlowCollector<T>
{
    override suspend fun emit(value: T) {
        // Anything other than a JSONObject throws ClassCastException here, and the object's
        // contents are never read.
        val it = value as JSONObject
        // A null info reports id 0.
        dialog.refreshIdCallback?.invoke(info?.id ?: 0)
        ToastUtils.show("身份切换成功")
        dialog.dismiss()
        return downstream.emit(Unit)
    }
}
