/*
 * Maps each parsed CapsuleDetail to a pair of a DetailCommon header and the same detail object,
 * emitting one pair per upstream item. Most header fields are copied straight across, while the
 * int flags become booleans.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import com.ixbevia.coslove.bean.CapsuleDetail
import com.ixbevia.coslove.bean.DetailCommon

import kotlin.Pair

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Builds the header info for a detail and pairs it with the detail itself
class ReqCapsuleDetailViewModelQueryDetailInlinedMapClosure2(private val upstream: Flow<CapsuleDetail>) : Flow<Pair<DetailCommon, CapsuleDetail>> {
    override suspend fun collect(collector: FlowCollector<Pair<DetailCommon, CapsuleDetail>>) {
        upstream.collect { bean ->
            val headInfo = DetailCommon().apply {
                id = bean.id
                role = bean.role
                nickname = bean.roleName
                avatar = bean.roleAvatarUrl
                title = bean.title
                sourceId = bean.sourceId
                // Only the value 1 counts as true, so 0 or any other value gives false.
                unlockRole = bean.isUnLock == 1
                allowLoad = bean.isAllowLoad == 1
                likes = bean.likes
                isLike = bean.isLike == 1

                // The AI group list is counted when either connect flag is set and the chat list
                // otherwise, plus three; for example, 5 chat messages with neither flag set give
                // 8.
                detailCount = if (bean.isConnectAiGroup || bean.isConnectStory) {
                    bean.aiGroupChats.size + 3
                } else {
                    bean.chatMsg.size + 3
                }
                canLoad = bean.canLoad
                toastMsg = bean.toastMsg
                canLoadRole = bean.canLoadRole
                canLoadRoleMsg = bean.canLoadRoleMsg
                canLoadAiGroup = bean.canLoadAiGroup
                canLoadAiGroupMsg = bean.canLoadAiGroupMsg
                userId = bean.userId.toString()
                commentCount = bean.commentCount
                anonymousStatus = bean.anonymousStatus
            }

            collector.emit(Pair(headInfo, bean))
        }
    }
}
