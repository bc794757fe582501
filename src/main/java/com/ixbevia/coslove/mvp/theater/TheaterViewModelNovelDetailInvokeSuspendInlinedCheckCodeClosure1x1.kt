/*
 * Narrows a flow of BaseHttpData<NovelDetail> to its payloads by collecting upstream through
 * CheckCodeCollector. An unsuccessful response ends collection with IllegalArgumentException.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TheaterViewModelNovelDetailInvokeSuspendInlinedCheckCodeClosure1x1(
    private val upstream: Flow<BaseHttpData<NovelDetail>>
) : Flow<NovelDetail> {
    override suspend fun collect(collector: FlowCollector<NovelDetail>) {
        upstream.collect(CheckCodeCollector(collector))
    }
}
