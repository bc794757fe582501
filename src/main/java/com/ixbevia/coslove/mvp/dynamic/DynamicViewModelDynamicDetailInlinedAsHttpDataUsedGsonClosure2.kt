/*
 * Cold Flow that, when collected, sends upstream response strings through
 * DynamicDetailGsonCollector, so the collector receives parsed BaseHttpData<DynamicInfo> values;
 * source is only handed along.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.DynamicInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicViewModelDynamicDetailInlinedAsHttpDataUsedGsonClosure2(
    private val upstream: Flow<String>,
    private val source: Flow<*>
) : Flow<BaseHttpData<DynamicInfo>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<DynamicInfo>>) {
        upstream.collect(DynamicDetailGsonCollector(collector, source))
    }
}
