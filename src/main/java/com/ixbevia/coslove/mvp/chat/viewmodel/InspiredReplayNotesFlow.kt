/*
 * Wraps a JSONObject flow so each collect passes every object through
 * InspiredReplayNotesCollector, keyed by role and lastAiMsgId, and yields the stored note lists it
 * emits.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.InspirationNote
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InspiredReplayNotesFlow(
    private val source: Flow<JSONObject>,
    private val role: String,
    private val lastAiMsgId:String,
    private val viewModel: InspirationReplyViewModel
) : Flow<List<List<InspirationNote?>?>> {

    override suspend fun collect(collector: FlowCollector<List<List<InspirationNote?>?>>) {
        source.collect(InspiredReplayNotesCollector(collector, role,lastAiMsgId, viewModel))
    }

}
