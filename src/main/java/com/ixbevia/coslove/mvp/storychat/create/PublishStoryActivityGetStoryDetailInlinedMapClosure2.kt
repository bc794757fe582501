/*
 * Last stage of the story detail chain: each StoryChatDetailInfo is applied to the given
 * PublishStoryActivity via StoryDetailApplyCollector, and one Unit is emitted per value.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.StoryChatDetailInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PublishStoryActivityGetStoryDetailInlinedMapClosure2 (
    private val upstream: Flow<StoryChatDetailInfo>,
    private val activity: PublishStoryActivity
): Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // The activity stays referenced for as long as this collection runs.
        upstream.collect(StoryDetailApplyCollector(
            downstream = collector,
            activity = activity
        ))
    }
}
