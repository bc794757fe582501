/*
 * Passes on only the data of code-0 responses; any other code throws out of collect, ending the
 * flow, and code 10024 first runs noMoneyListener.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow produced by map in unlockChapter
class MomentsTheaterDetailViewModelUnlockChapterInlinedMapClosure(
    private val source: Flow<BaseHttpData<String>>,
    private val noMoneyListener: () -> Unit,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(UnlockChapterNoMoneyCollector(collector, noMoneyListener))
    }
}
