/*
 * A cold flow that wraps unsafeTransformFlow: each collect runs the upstream strings through a
 * DiffChatModeAsHttpDataFastJsonCollector, so the caller receives one parsed BaseHttpData per
 * upstream string.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DiffChatModeAsHttpDataFastJsonFlow(
    private val unsafeTransformFlow: Flow<String>,
    private val asHttpDataFastJsonFlow: Flow<*>
) : Flow<BaseHttpData<JSONObject?>?> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject?>?>) {
        unsafeTransformFlow.collect(
            DiffChatModeAsHttpDataFastJsonCollector(
                collector,
                asHttpDataFastJsonFlow
            )
        )
    }

}
