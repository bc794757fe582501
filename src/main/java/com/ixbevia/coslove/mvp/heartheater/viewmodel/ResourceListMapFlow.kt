/*
 * Adapts a resource-list flow into a Unit flow. Each collect wraps the downstream collector in a
 * ResourceListMapCollector bound to this chapter id and callback.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.TheaterResListBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResourceListMapFlow(
    private val source: Flow<TheaterResListBean>,
    private val chapterId: String,
    private val callback: (Boolean) -> Unit
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(ResourceListMapCollector<Any?>(collector, chapterId, callback))
    }
}
