/*
 * Adapts a flow of JSON strings into a flow of BaseHttpData<String>. Every collect wraps the
 * downstream collector in a RoleMsgHttpDataCollector.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoleMsgHttpDataFlow(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataFastJson: Flow<*>
) : Flow<BaseHttpData<String>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        // A new adapter is made for each collection, so no parsing state is shared between
        // collectors.
        unsafeTransform.collect(RoleMsgHttpDataCollector(collector, asHttpDataFastJson))
    }
}
