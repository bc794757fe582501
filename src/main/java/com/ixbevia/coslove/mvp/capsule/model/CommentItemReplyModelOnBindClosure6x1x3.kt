/*
 * Reports the popup's reply through ReportDataManager, passing its id and its userId as strings
 * with type code 2.
 */
package com.ixbevia.coslove.mvp.capsule.model

import com.ixbevia.coslove.manager.ReportDataManager
import com.ixbevia.coslove.mvp.capsule.CapsuleCommentPopupWindow

internal class CommentItemReplyModelOnBindClosure6x1x3(private val window: CapsuleCommentPopupWindow) : () -> Unit {
    override fun invoke() {
        // The top-level comment report passes 1 in this middle slot.
        ReportDataManager.reportComment(
            window.comment.id.toString(),
            2,
            window.comment.userId.toString()
        )
    }
}
