/*
 * A callback that takes the fetched character info and copies its icons into the comment when the
 * comment has no pay level. It then posts a successful comment-creation result that carries the
 * reply id.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.bean.PayLevelInfo
import com.ixbevia.coslove.manager.db.bean.CharacterInfo
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult

internal class DynamicCommentViewModelRequestMemberInfoClosure(
    private val comment: CapsuleComment,
    private val viewModel: DynamicCommentViewModel,
    private val replyId: String?,
) : (CharacterInfo?) -> Unit {

    override fun invoke(characterInfo: CharacterInfo?) {
        comment.let {
            // An existing payLevelInfo is left as it is; only a null one is replaced.
            if (it.payLevelInfo == null) {
                // If characterInfo is null, a new info is still attached, with all three icons
                // null.
                PayLevelInfo().let {info ->
                    info.circleIcon = characterInfo?.circleIcon
                    info.icon = characterInfo?.icon
                    info.squareIcon = characterInfo?.squareIcon
                    it.payLevelInfo = info
                }
            }
        }
        // The reply id is passed on as given, and may be null.
        viewModel.createCommentLd.postValue(
            CreateCommentResult.OnSuccess(
                comment,
                replyId
            )
        )
    }
}
