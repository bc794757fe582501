/*
 * Turns a flow of raw JSON strings into parsed responses, trying fastjson before Gson, and does no
 * work until collected.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow produced by the fastjson-first asHttpData conversion in unlockChapter
class MomentsTheaterDetailViewModelUnlockChapterInlinedAsHttpDataClosure(
    private val source: Flow<String>,
    private val asHttpDataFastJson: Flow<String>,
) : Flow<BaseHttpData<String>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        // Each collect builds a new collector, so collections share no parse state.
        source.collect(UnlockChapterFastJsonCollector(collector, asHttpDataFastJson))
    }
}
