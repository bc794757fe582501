/*
 * A cold flow that pipes unsafeTransformFlow through a DiffChatModeAsHttpDataGsonCollector on each
 * collect, delivering every upstream string to the caller as a parsed BaseHttpData.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DiffChatModeAsHttpDataGsonFlow(
    private val unsafeTransformFlow: Flow<String>,
    private val asHttpDataGsonFlow: Flow<*>
) : Flow<BaseHttpData<JSONObject?>?> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject?>?>) {
        unsafeTransformFlow.collect(
            DiffChatModeAsHttpDataGsonCollector(
                collector,
                asHttpDataGsonFlow
            )
        )
    }
}
