/*
 * For every upstream item, whatever its value, sets Pair(true, autoBgMusic) on the view model and
 * emits Unit, so downstream learns only that an update happened.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryChatSettingViewModelSetAutoBgMusicInlinedMapClosure(
    private val upstream: Flow<JSONObject?>,
    private val model: StoryChatSettingViewModel,
    private val autoBgMusic: Int,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect {
            model.autoBgMusicLd.value = Pair(true, autoBgMusic)
            collector.emit(Unit)
        }
    }
}
