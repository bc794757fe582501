/*
 * Replaces each collected response with the callback's result, or with null when no callback is
 * given; the source is collected only when this flow is collected.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow produced by map in saveNovelProgress
class MomentsTheaterDetailViewModelSaveNovelProgressInlinedMapClosure(
    private val source: Flow<BaseHttpData<String>>,
    private val callback: (() -> Unit)?,
) : Flow<Unit?> {

    override suspend fun collect(collector: FlowCollector<Unit?>) {
        source.collect(SaveNovelProgressMapCollector(collector, callback))
    }
}
