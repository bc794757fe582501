/*
 * Adapts an upstream flow of JSON responses: if a value's popup field equals 1 it shows the
 * invite-comments dialog for the source, then emits Unit downstream.
 */
package com.ixbevia.coslove.dialog

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.FlowCollector

class CheckShowDialogCollector(
    private val collector: FlowCollector<Unit>,
    private val source: String
) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Throws ClassCastException when the value is not a JSONObject.
        value as JSONObject
        if (value.getIntValue("popup") == 1) {
            InviteCommentsDialogManager.showInviteCommentsDialog(source)
        }
        collector.emit(Unit)
    }

}
