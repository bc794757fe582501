/*
 * Each collect wraps the collector in a new GroupNoticeParseCollector, so upstream JSONObjects
 * arrive downstream as GroupNotice instances.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.ixbevia.coslove.bean.GroupNotice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorldMsgViewModelRequestPublicNoticeInlinedMapClosure(
    private val upstream: Flow<Any?>
) : Flow<GroupNotice> {

    override suspend fun collect(collector: FlowCollector<GroupNotice>) {
        upstream.collect(GroupNoticeParseCollector(collector))
    }
}
