/*
 * Flow stage that maps each resource list to Unit: collecting it collects the source through
 * MapResCollector, which starts or finishes the given task before each Unit reaches the collector.
 */
package com.ixbevia.coslove.mvp.heartheater.res

import com.ixbevia.coslove.bean.TheaterResListBean

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NextChapterResTaskDoTaskInlinedMapClosure(
    private val source: Flow<TheaterResListBean>,
    private val task: NextChapterResTask
) : Flow<Unit> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(MapResCollector(collector, task))
    }

}
