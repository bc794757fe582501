/*
 * Turns a flow of raw response strings into BaseHttpData<String> objects by routing each string
 * through CreateVideoCancelFastJsonCollector before it reaches the downstream collector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatBottomViewModelCreateVideoCancelInlinedAsHttpDataClosure constructor(
    private val unsafeTransformSource: Flow<String>,
    private val asHttpDataFastJsonSource: Flow<*>
) : Flow<com.ixbevia.lib.common.bean.BaseHttpData<String>> {
    /**
     * Nothing runs until collect is called, and each call collects the upstream again.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        unsafeTransformSource.collect(
            CreateVideoCancelFastJsonCollector(
                collector,
                asHttpDataFastJsonSource
            )
        )
    }
}
