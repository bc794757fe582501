/*
 * Closes the dialog for each payload that arrives and forwards Unit in its place, dropping the
 * JSON content.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.FlowCollector

class UserIdentityDismissCollector(private val collector: FlowCollector<Unit>,private val dialog:IdentityEditDialog):FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        // The dialog is dismissed before emitting, so downstream only sees Unit after it has
        // closed.
        dialog.dismiss()
        collector.emit(Unit)
    }
}
