/*
 * Maps each JSON payload from upstream to Unit and dismisses the given dialog for each one.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdentityEditDialogUserIdentityWhenFirstCreateInlinedMapClosure(private val upstream:Flow<JSONObject>,private val dialog:IdentityEditDialog):Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // If upstream throws before emitting, the dismissal never runs and the dialog stays open.
        upstream.collect(
            UserIdentityDismissCollector(
                collector,
                dialog
            )
        )
    }
}
