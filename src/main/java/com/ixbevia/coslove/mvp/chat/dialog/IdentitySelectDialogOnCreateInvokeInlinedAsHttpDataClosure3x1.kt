/*
 * Turns a flow of raw JSON strings into a flow of BaseHttpData. Each collection subscribes
 * upstream and passes every string through IdentitySelectFastJsonCollector, which parses it and
 * forwards the result.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdentitySelectDialogOnCreateInvokeInlinedAsHttpDataClosure3x1(
    private val unsafeTransform: Flow<String>,
    private val flow: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect(IdentitySelectFastJsonCollector(collector, flow))
    }
}
