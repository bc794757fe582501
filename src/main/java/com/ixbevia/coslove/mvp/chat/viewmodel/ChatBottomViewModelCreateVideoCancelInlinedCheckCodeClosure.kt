/*
 * Unwraps each BaseHttpData<String> to its data string. CreateVideoCancelCheckCodeCollector throws
 * for a rejected response, so the error ends collection and reaches any downstream catch.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatBottomViewModelCreateVideoCancelInlinedCheckCodeClosure constructor(private val unsafeTransformSource: Flow<com.ixbevia.lib.common.bean.BaseHttpData<String>>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        unsafeTransformSource.collect(
            CreateVideoCancelCheckCodeCollector(
                collector
            )
        )
    }
}
