/*
 * Turns a flow of raw JSON strings into parsed responses, trying Gson before fastjson, and does no
 * work until collected.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow produced by the Gson-first asHttpData conversion in unlockChapter
class MomentsTheaterDetailViewModelUnlockChapterInlinedAsHttpDataClosure2(
    private val source: Flow<String>,
    private val asHttpDataGson: Flow<String>,
) : Flow<BaseHttpData<String>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        // Each collect builds a new collector, so collections share no parse state.
        source.collect(UnlockChapterGsonCollector(collector, asHttpDataGson))
    }
}
