/*
 * Adapts a flow of response strings into a flow of BaseHttpData. Every collection routes through
 * the fastjson-first parser, and the second flow is only handed along to that collector.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseDeleteReplyInlinedAsHttpDataClosure(
    private var unsafeTransform: Flow<String>,
    private val asHttpDataFastJson: Flow<*>
) : Flow<BaseHttpData<String>?> {


    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>?>) {
        unsafeTransform.collect(CommentResponseDeleteReplyHttpDataCollector(collector, asHttpDataFastJson))
    }


}
