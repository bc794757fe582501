/*
 * Applies a parsed story detail to PublishStoryActivity, then signals downstream with Unit.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.StoryChatDetailInfo
import kotlinx.coroutines.flow.FlowCollector

class StoryDetailApplyCollector (
    private val downstream: FlowCollector<Unit>,
    private val activity: PublishStoryActivity
) : FlowCollector<StoryChatDetailInfo> {
    override suspend fun emit(value: StoryChatDetailInfo) {
        // detail is assigned before initData is called, and Unit goes downstream only after
        // initData returns.
        activity.detail = value
        activity.initData()
        downstream.emit(Unit)
    }
}
