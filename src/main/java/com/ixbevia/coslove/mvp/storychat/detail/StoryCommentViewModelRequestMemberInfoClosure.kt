/*
 * Callback that takes character info, which may be null, fills in the comment's pay-level icons
 * when the comment has none, then posts a success result with the comment and reply id.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.bean.PayLevelInfo
import com.ixbevia.coslove.manager.db.bean.CharacterInfo
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult

internal class StoryCommentViewModelRequestMemberInfoClosure(
    private val comment: CapsuleComment,
    private val viewModel: StoryCommentViewModel,
    private val replyId: String?
) : ((CharacterInfo?) -> Unit) {
    override fun invoke(info: CharacterInfo?) {
        // An existing payLevelInfo is kept as it is; if info is null, the new object's three icons
        // are set to null.
        if(comment.payLevelInfo == null){
            val payLevelInfo = PayLevelInfo()
            payLevelInfo.circleIcon = info?.circleIcon
            payLevelInfo.icon = info?.icon
            payLevelInfo.squareIcon = info?.squareIcon
            comment.payLevelInfo = payLevelInfo
        }
        // The comment is changed in place before posting, so the posted result carries the
        // filled-in pay level.
        viewModel.createCommentLd.postValue(CreateCommentResult.OnSuccess(comment, replyId))
    }
}
