/*
 * Flow stage that checks response codes: collecting it collects the source through
 * CheckCodeOnlyCollector, so each envelope's data reaches the collector typed as
 * TheaterResListBean, and any thrown error ends collection.
 */
package com.ixbevia.coslove.mvp.heartheater.res

import com.ixbevia.coslove.bean.TheaterResListBean

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NextChapterResTaskDoTaskInlinedCheckCodeOnlyClosure(private val source: Flow<Any?>) : Flow<TheaterResListBean> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<TheaterResListBean>) {
        source.collect(CheckCodeOnlyCollector(collector as FlowCollector<Any?>))
    }
}
