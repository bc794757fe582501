/*
 * Unwraps a flow of HTTP responses into their JSON payloads, checking each response's code before
 * passing its data on.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdentityEditDialogUserIdentityWhenFirstCreateInlinedCheckCodeClosure(private val upstream:Flow<BaseHttpData<JSONObject>>):Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        // Nothing upstream runs until this is collected, and a rejected response throws out of
        // this call.
        upstream.collect(
            UserIdentityCheckCodeCollector(
                collector
            )
        )
    }
}
