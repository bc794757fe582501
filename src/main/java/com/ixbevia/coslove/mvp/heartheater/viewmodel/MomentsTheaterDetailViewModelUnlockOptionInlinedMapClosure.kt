/*
 * Lazily maps each JSONObject from the upstream unlock request through an
 * UnlockOptionMapCollector, so every item refreshes stone info, posts the position and option on
 * the view model, then emits Unit.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.OptionBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MomentsTheaterDetailViewModelUnlockOptionInlinedMapClosure(
    private val upstream: Flow<JSONObject>,
    private val model: MomentsTheaterDetailViewModel,
    private val position: Int,
    private val option: OptionBean
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(UnlockOptionMapCollector(collector, model, position, option))
    }
}
