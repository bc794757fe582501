/*
 * Routes a loaded capsule detail: details with no AI group or story link go straight to detailLd,
 * while linked ones with a usable group id go to reqAiGroupDetail; in every branch one Unit is
 * emitted afterwards.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import com.ixbevia.coslove.bean.CapsuleDetail
import com.ixbevia.coslove.bean.DetailCommon
import kotlinx.coroutines.flow.FlowCollector

class QueryDetailMapCollector(
    private val unsafeFlow: FlowCollector<Unit>,
    private val viewModel: ReqCapsuleDetailViewModel
) : FlowCollector<Pair<DetailCommon, CapsuleDetail>> {

    override suspend fun emit(value: Pair<DetailCommon, CapsuleDetail>) {
        val detail = value.second
        if (!detail.isConnectAiGroup && !detail.isConnectStory) {

            //直接更新详情
            viewModel.detailLd.value = value

        } else {

            //关联了Ai群聊或故事
            val aiGroupId = detail.aiGroupChats.getOrNull(0)?.aiGroupId
            // Only the first chat counts; an empty list or an empty id, for example on a
            // story-only link, falls back to the direct update.
            if (aiGroupId.isNullOrEmpty()) {
                //直接更新详情
                viewModel.detailLd.value = value
            } else {
                viewModel.reqAiGroupDetail(aiGroupId, value)
            }
        }

        unsafeFlow.emit(Unit)

    }
}
