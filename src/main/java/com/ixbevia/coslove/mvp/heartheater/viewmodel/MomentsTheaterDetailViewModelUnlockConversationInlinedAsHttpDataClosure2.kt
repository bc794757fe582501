/*
 * Turns each JSON string from the source into a BaseHttpData<JSONObject>. The Gson collector tries
 * Gson first and falls back to fastjson if Gson fails.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MomentsTheaterDetailViewModelUnlockConversationInlinedAsHttpDataClosure2(
    downstream: Flow<String>,
    private val asHttpDataGsonSource: Flow<String>,
) : Flow<BaseHttpData<JSONObject>> {
    private val source: Flow<String> = downstream

    override suspend fun collect(
        collector: FlowCollector<BaseHttpData<JSONObject>>,
    ) {
        // Each collect call collects the source again. An error from the fastjson fallback, or
        // from the String cast, ends this collect call with that error.
        source.collect(
            UnlockConversationAsHttpDataGsonCollector(collector, asHttpDataGsonSource)
        )
    }

}
