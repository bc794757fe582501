/*
 * Cold Flow stage that collects wrapped detail responses through DynamicDetailCheckCodeCollector
 * and passes on only accepted data; a rejected response ends collection with an exception.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.DynamicInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicViewModelDynamicDetailInlinedCheckCodeClosure(
    private val upstream: Flow<BaseHttpData<DynamicInfo>>
) : Flow<DynamicInfo> {
    override suspend fun collect(collector: FlowCollector<DynamicInfo>) {
        upstream.collect(DynamicDetailCheckCodeCollector(collector))
    }
}
