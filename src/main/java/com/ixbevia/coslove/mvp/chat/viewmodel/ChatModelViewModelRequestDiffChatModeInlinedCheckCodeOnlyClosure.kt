/*
 * Wraps a flow of HTTP envelopes. When collected, each envelope passes through
 * RequestDiffChatModeCheckCodeCollector, which checks it and forwards only its data object.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 校验HTTP包装，提取业务data */
class ChatModelViewModelRequestDiffChatModeInlinedCheckCodeOnlyClosure(private val source: Flow<BaseHttpData<JSONObject>>) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        // Nothing is read from source until collect runs, and each new collection collects source
        // again.
        source.collect(RequestDiffChatModeCheckCodeCollector(collector))
    }
}
