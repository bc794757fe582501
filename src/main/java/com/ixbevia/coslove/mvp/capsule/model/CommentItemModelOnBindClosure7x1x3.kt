/*
 * Reports the popup's comment through ReportDataManager, passing its id and its userId as strings
 * with type code 1.
 */
package com.ixbevia.coslove.mvp.capsule.model

import com.ixbevia.coslove.manager.ReportDataManager
import com.ixbevia.coslove.mvp.capsule.CapsuleCommentPopupWindow

internal class CommentItemModelOnBindClosure7x1x3(private val window: CapsuleCommentPopupWindow) :
    () -> Unit {
    override fun invoke() {
        // The reply report passes 2 in this middle slot.
        ReportDataManager.reportComment(
            window.comment.id.toString(),
            1,
            window.comment.userId.toString()
        )
    }
}
