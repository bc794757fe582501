/*
 * Sealed states for creating a comment, so a when can cover start, success with an optional
 * replyId, and failure exhaustively.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.coslove.bean.CapsuleComment

//创建评论结果
sealed class CreateCommentResult {
    object OnStart : CreateCommentResult() //开始
    data class OnSuccess(val comment: CapsuleComment, val replyId: String? = null) :
        CreateCommentResult()   //成功

    data class OnFailure(val errMsg: String?) : CreateCommentResult()  //失败
}
