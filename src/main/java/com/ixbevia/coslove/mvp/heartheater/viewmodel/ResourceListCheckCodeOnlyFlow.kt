/*
 * Adapts an untyped source flow into a flow of TheaterResListBean by collecting the source through
 * a ResourceListCheckCodeOnlyCollector that wraps the downstream collector.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.TheaterResListBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResourceListCheckCodeOnlyFlow(private val source: Flow<Any?>) :
    Flow<TheaterResListBean> {
    override suspend fun collect(collector: FlowCollector<TheaterResListBean>) {
        source.collect(ResourceListCheckCodeOnlyCollector(collector))
    }
}
