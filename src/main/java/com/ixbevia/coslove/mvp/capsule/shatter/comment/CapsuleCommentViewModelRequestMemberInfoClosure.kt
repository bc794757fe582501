/*
 * Callback that receives a possibly null CharacterInfo. It fills in the comment's pay-level icons
 * from that info, then posts a success result carrying the comment and the reply id.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.bean.PayLevelInfo
import com.ixbevia.coslove.manager.db.bean.CharacterInfo
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult

internal class CapsuleCommentViewModelRequestMemberInfoClosure(
    private val comment: CapsuleComment,
    private val viewModel: CapsuleCommentViewModel,
    private val replyId: String?
) : (CharacterInfo?) -> Unit {

    override fun invoke(it: CharacterInfo?) {
        // An existing payLevelInfo is left untouched. When the info is null, a new PayLevelInfo is
        // still attached, with all three icons null.
        if (comment.payLevelInfo == null)
            comment.payLevelInfo = PayLevelInfo().apply {
                circleIcon = it?.circleIcon
                icon = it?.icon
                squareIcon = it?.squareIcon
            }

        // postValue may be called from any thread, but if several posts land before the main
        // thread runs, observers see only the last one.
        viewModel.createCommentLd.postValue(
            CreateCommentResult.OnSuccess(
                comment,
                replyId
            )
        )
    }

}
