/*
 * A cold flow that turns a string source into BaseHttpData<CapsuleComment> values by collecting it
 * through FastJsonHttpDataCollector, so fastjson is tried before Gson. Each collect call collects
 * the source again.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TheaterCommentViewModelQueryCommentDetailInlinedAsHttpDataClosure(
    private val source: Flow<String>,
    private val asHttpDataFastJson: Flow<*>
) : Flow<BaseHttpData<CapsuleComment>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<CapsuleComment>>) {
        source.collect(FastJsonHttpDataCollector(collector, asHttpDataFastJson))
    }
}
