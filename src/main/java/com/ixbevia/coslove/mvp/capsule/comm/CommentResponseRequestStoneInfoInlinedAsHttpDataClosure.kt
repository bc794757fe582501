/*
 * Turns upstream values into BaseHttpData<StoneInfo> by collecting through
 * RequestStoneInfoHttpDataCollector, which tries fastjson first and falls back to Gson;
 * fastJsonSource is handed to it.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseRequestStoneInfoInlinedAsHttpDataClosure(
    private val upstream: Flow<*>,
    private val fastJsonSource: Flow<*>
) : Flow<BaseHttpData<StoneInfo>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<StoneInfo>>) {
        upstream.collect(
            RequestStoneInfoHttpDataCollector(collector, fastJsonSource)
        )
    }

}
