/*
 * Predicate object that is true for CommentTopModel, CommentItemModel, CommentBottomModel or
 * CommentItemReplyModel instances. CommentEmptyModel, null and any other value give false.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.mvp.capsule.model.CommentBottomModel
import com.ixbevia.coslove.mvp.capsule.model.CommentItemModel
import com.ixbevia.coslove.mvp.capsule.model.CommentItemReplyModel
import com.ixbevia.coslove.mvp.capsule.model.CommentTopModel

internal object PublicCommentShatterUpdateByDeleteCommentClosure1x1 : (Any?) -> Boolean {

    override fun invoke(it : Any?) : Boolean = it is CommentTopModel || it is CommentItemModel || it is CommentBottomModel || it is CommentItemReplyModel

}
