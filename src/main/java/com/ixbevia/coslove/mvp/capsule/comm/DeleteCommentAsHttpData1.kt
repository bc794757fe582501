/*
 * Adapts a flow of raw response strings into a flow of BaseHttpData<String>, collecting upstream
 * through a DeleteCommentAsHttpData1Collector each time this flow is collected.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteCommentAsHttpData1(
    private val upstream: Flow<String>,
    private val fastJsonSource: Flow<BaseHttpData<String>>,
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream.collect(DeleteCommentAsHttpData1Collector(collector, fastJsonSource))
    }
}
