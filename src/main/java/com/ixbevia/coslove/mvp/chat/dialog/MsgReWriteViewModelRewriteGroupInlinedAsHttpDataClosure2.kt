/*
 * Adapts a flow of raw response strings into a flow of BaseHttpData<String>: collecting it
 * collects upstream and routes every string through RewriteGroupGsonHttpDataCollector, which also
 * receives gsonFlow.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将上游 JSON 字符串转换为 BaseHttpData<String>
 */
class MsgReWriteViewModelRewriteGroupInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val gsonFlow: Flow<*>
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream.collect(RewriteGroupGsonHttpDataCollector(collector, gsonFlow))
    }
}
