/*
 * Parses a flow of raw JSON strings into BaseHttpData<String> responses by collecting the upstream
 * through RewriteGroupHttpDataCollector, which tries fastjson before Gson; no response code is
 * checked here.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MsgReWriteViewModelRewriteGroupInlinedAsHttpDataClosure(private val upstream: Flow<String>,private val asHttpDataFastJsonFlow: Flow<*>):Flow<BaseHttpData<String>>{
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream
            .collect(RewriteGroupHttpDataCollector(collector, asHttpDataFastJsonFlow))
    }
}
