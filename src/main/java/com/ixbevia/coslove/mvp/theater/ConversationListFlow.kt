/*
 * Flow of Jobs: each upstream item goes to a ConversationListCollector, which starts a
 * conversation-list load and emits its Job.
 */
package com.ixbevia.coslove.mvp.theater

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationListFlow(
    private val upstream: Flow<Any?>,
    val model: TheaterViewModel
) : Flow<Job> {
    override suspend fun collect(collector: FlowCollector<Job>) {
        upstream.collect(ConversationListCollector(collector,model))
    }
}
