/*
 * Adapts a flow of raw response strings into typed responses, wrapping each downstream collector
 * in a fresh Gson-first parsing collector on every collect call.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.coslove.bean.ReWriteInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReWriteMsgsParsedFlow(val source:Flow<String>,val asHttpDataSource:Flow<*>) : Flow<BaseHttpData<ReWriteInfo>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<ReWriteInfo>>) {
        source.collect(ReWriteMsgsParsedCollector(collector,asHttpDataSource))
    }
}
