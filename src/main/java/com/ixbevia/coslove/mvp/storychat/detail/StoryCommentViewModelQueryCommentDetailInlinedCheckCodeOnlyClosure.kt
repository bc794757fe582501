/*
 * Adapts a response flow into a comment flow: each upstream item goes through
 * CheckCodeOnlyCollector, which throws on a failed check and otherwise forwards the item's data.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryCommentViewModelQueryCommentDetailInlinedCheckCodeOnlyClosure(private val flow: Flow<BaseHttpData<CapsuleComment>>) : Flow<CapsuleComment> {
    override suspend fun collect(collector: FlowCollector<CapsuleComment>) {
        flow.collect(CheckCodeOnlyCollector(collector))
    }
}
