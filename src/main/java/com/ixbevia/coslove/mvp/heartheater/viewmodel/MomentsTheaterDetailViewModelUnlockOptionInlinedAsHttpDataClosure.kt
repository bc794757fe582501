/*
 * Converts a flow of raw response strings into BaseHttpData<JSONObject> values by collecting the
 * upstream through UnlockOptionFastJsonCollector, which parses with fastjson first and falls back
 * to Gson when that throws.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MomentsTheaterDetailViewModelUnlockOptionInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val fastJsonFlow: Flow<*>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(
            UnlockOptionFastJsonCollector(
                collector,
                fastJsonFlow
            )
        )
    }
}
