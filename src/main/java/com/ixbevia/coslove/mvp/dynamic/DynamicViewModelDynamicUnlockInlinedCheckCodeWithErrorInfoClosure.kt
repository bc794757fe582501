/*
 * Turns wrapped responses into their data objects: collecting it collects the source through
 * DynamicUnlockErrorCheckCollector, which throws HttpError on failure codes and forwards only the
 * data.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicViewModelDynamicUnlockInlinedCheckCodeWithErrorInfoClosure(
    private val source: Flow<BaseHttpData<JSONObject?>>
) : Flow<JSONObject?> {
    override suspend fun collect(collector: FlowCollector<JSONObject?>) {
        source.collect(DynamicUnlockErrorCheckCollector(collector))
    }
}
