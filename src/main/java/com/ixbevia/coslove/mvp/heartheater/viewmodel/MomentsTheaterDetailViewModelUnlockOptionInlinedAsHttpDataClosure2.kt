/*
 * Converts raw response strings into BaseHttpData<JSONObject> via UnlockOptionGsonCollector, the
 * reverse-order twin of the fastjson variant: Gson parses first, and fastjson is tried only if
 * Gson throws.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MomentsTheaterDetailViewModelUnlockOptionInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val gsonFlow: Flow<*>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(UnlockOptionGsonCollector(collector, gsonFlow))
    }
}
