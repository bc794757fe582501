/*
 * Result of a comment-list load. Its single case carries the total as text and the comments. Flags
 * mark whether the load followed a sort change or was a load-more.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.coslove.bean.CapsuleComment

sealed class CommentListResult {

    data class OnResult(
        val totalComment:String,
        val isChangeSortType: Boolean,
        val comments: List<CapsuleComment>,
        val isLoadMore: Boolean,
    ) : CommentListResult()

}
