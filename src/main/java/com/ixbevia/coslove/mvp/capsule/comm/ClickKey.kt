/*
 * String constants, each equal to its own name, that label comment and reply actions such as
 * delete, block, loading more replies and opening input.
 */
package com.ixbevia.coslove.mvp.capsule.comm

object ClickKey {
    const val deleteComment ="deleteComment"
    const val deleteReply ="deleteReply"
    const val blockComment ="blockComment"
    const val blockCommentReply ="blockCommentReply"
    const val loadMoreReplyCommentPageList ="loadMoreReplyCommentPageList"
    const val editBottomCom ="editBottomCom"
    const val openReplyInput ="openReplyInput"

}
