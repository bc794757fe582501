/*
 * Narrows a flow of parsed responses to their data objects. The check-code collector throws on a
 * failed response, so the downstream collector never receives it.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdentityEditDialogEditIdentityImplInlinedCheckCodeOnlyClosure( private val unsafeTransform: Flow<BaseHttpData<JSONObject>>):Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        unsafeTransform.collect(
            EditIdentityCheckCodeCollector(
                collector
            )
        )
    }
}
