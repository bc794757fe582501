/*
 * Turns a flow of raw response strings into BaseHttpData<String> objects, parsing each one in
 * CreateVideoCancelGsonCollector before handing it to the downstream collector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatBottomViewModelCreateVideoCancelInlinedAsHttpDataClosure2 constructor(
    private val unsafeTransformSource: Flow<String>,
    private val asHttpDataGsonSource: Flow<*>
) : Flow<com.ixbevia.lib.common.bean.BaseHttpData<String>> {
    /**
     * The flow is cold: each collect call re-collects the source strings.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        unsafeTransformSource.collect(
            CreateVideoCancelGsonCollector(
                collector,
                asHttpDataGsonSource
            )
        )
    }

}
