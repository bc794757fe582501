/*
 * Adapts a flow of response strings into a flow of BaseHttpData. Each collection subscribes
 * upstream anew and wraps the downstream collector in the Gson-first parser.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseDeleteCommentInlinedAsHttpDataClosure2(
    private var unsafeTransform: Flow<String>,
    private val asHttpDataGson: Flow<*>
) : Flow<BaseHttpData<String>?> {


    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>?>) {
        unsafeTransform.collect(CommentResponseDeleteCommentHttpDataCollector(collector, asHttpDataGson))
    }


}
