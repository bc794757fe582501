/*
 * Chains the dialog-updating collector onto a JSONObject flow, so the success message is shown
 * once for each item before downstream receives it.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdentityEditDialogEditIdentityImplInlinedMapClosure(
    private val unsafeTransform: Flow<JSONObject>,
    private val dialog:IdentityEditDialog
):Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        unsafeTransform.collect(EditIdentityMapCollector(collector,dialog))
    }
}
