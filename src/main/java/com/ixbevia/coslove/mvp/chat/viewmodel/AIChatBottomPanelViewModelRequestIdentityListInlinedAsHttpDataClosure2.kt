/*
 * Adapts an upstream flow of raw response values into a flow of BaseHttpData<JSONObject> by
 * routing every element through RequestIdentityListHttpDataCollector; nothing runs until this flow
 * is collected.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIChatBottomPanelViewModelRequestIdentityListInlinedAsHttpDataClosure2(
    private val upstream: Flow<Any>,
    private val asHttpDataGsonFlow: Flow<Any>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(
            RequestIdentityListHttpDataCollector(
                collector,
                asHttpDataGsonFlow
            )
        )
    }
}
