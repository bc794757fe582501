/*
 * Wraps a flow of raw response strings so that each one is parsed Gson-first into a BaseHttpData.
 * Nothing runs until collect is called, and each collect call collects the upstream flow again.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdentityEditDialogEditIdentityImplInlinedAsHttpDataClosure2(private val unsafeTransform: Flow<String>, private val asHttpDataGson: Flow<*>):Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect(
            EditIdentityGsonCollector(
                collector,
                asHttpDataGson
            )
        )
    }
}
