/*
 * A flow that, when collected, runs the upstream string flow through an IntimacyFastJsonCollector.
 * The given collector then receives each string as a parsed BaseHttpData of IntimacyInfo.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.bean.IntimacyInfo
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntimacyFastJsonFlow(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataFastJson: Flow<String>
) : Flow<BaseHttpData<IntimacyInfo>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<IntimacyInfo>>) {
        unsafeTransform.collect(
            IntimacyFastJsonCollector(
                collector,
                asHttpDataFastJson,
            )
        )
    }
}
