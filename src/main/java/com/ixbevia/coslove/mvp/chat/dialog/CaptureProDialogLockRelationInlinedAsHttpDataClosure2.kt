/*
 * Turns a flow of raw response strings into parsed BaseHttpData<JSONObject> objects. Each call to
 * collect starts a new collection of the string flow and wraps the downstream collector in
 * LockRelationHttpDataCollector, which does the parsing. The second flow is only passed along to
 * that collector.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CaptureProDialogLockRelationInlinedAsHttpDataClosure2(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataGson: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect(LockRelationHttpDataCollector(collector, asHttpDataGson))
    }
}
