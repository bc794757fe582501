/*
 * Flow of BaseHttpData<String> that hands each raw response string from upstream to an
 * UpdateNickNameCollector, which parses it and emits the result downstream.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MomentsTheaterDetailViewModelUpdateNickNameInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val asHttpDataFastJson: Flow<String>
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream.collect(UpdateNickNameCollector(collector, asHttpDataFastJson))
    }
}
