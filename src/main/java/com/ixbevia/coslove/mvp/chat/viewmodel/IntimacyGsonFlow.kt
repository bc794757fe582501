/*
 * A flow that, when collected, runs the upstream string flow through an IntimacyGsonCollector. The
 * given collector then receives each string as a BaseHttpData of IntimacyInfo, parsed with Gson
 * first.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.bean.IntimacyInfo
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntimacyGsonFlow(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataGson: Flow<String>
) :
    Flow<BaseHttpData<IntimacyInfo>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<IntimacyInfo>>) {
        unsafeTransform.collect(
            IntimacyGsonCollector(
                collector,
                asHttpDataGson,
            )
        )
    }
}
