/*
 * Turns a flow of BaseHttpData responses into a flow of their payloads: each collection goes
 * through RequestResourceListCheckCodeCollector, which throws IllegalArgumentException carrying
 * msg for a failed code and otherwise emits data.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.TheaterResListBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestResourceListCheckCodeFlow(
    private val source: Flow<BaseHttpData<TheaterResListBean>>
) : Flow<TheaterResListBean> {
    override suspend fun collect(collector: FlowCollector<TheaterResListBean>) {
        source.collect(RequestResourceListCheckCodeCollector(collector))
    }
}
