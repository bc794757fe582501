/*
 * Callback taking optional character info: it fills the comment's pay-level icons when the comment
 * has none, then posts CreateCommentResult.OnSuccess with the reply id.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.bean.PayLevelInfo
import com.ixbevia.coslove.manager.db.bean.CharacterInfo
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult

internal class TheaterCommentViewModelRequestMemberInfoClosure(
    private val comment: CapsuleComment,
    private val viewModel: TheaterCommentViewModel,
    private val replyId: String?,
) : (CharacterInfo?) -> Unit {
    override fun invoke(it: CharacterInfo?) {
        // An existing payLevelInfo is left untouched; with a null argument the new object's icons
        // stay null.
        if (comment.payLevelInfo == null) {
            val payLevelInfo = PayLevelInfo()
            payLevelInfo.circleIcon = it?.circleIcon
            payLevelInfo.icon = it?.icon
            payLevelInfo.squareIcon = it?.squareIcon
            comment.payLevelInfo = payLevelInfo
        }
        // postValue, unlike setting value, may be called from any thread.
        viewModel.createCommentLd.postValue(
            CreateCommentResult.OnSuccess(
                comment,
                replyId
            )
        )
    }

}
