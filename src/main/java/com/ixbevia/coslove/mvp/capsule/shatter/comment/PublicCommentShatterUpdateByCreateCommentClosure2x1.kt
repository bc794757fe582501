/*
 * Predicate object that is true for CommentTopModel, CommentEmptyModel or CommentBottomModel
 * instances. Null and anything else, including CommentItemModel, give false.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.mvp.capsule.model.CommentBottomModel
import com.ixbevia.coslove.mvp.capsule.model.CommentEmptyModel
import com.ixbevia.coslove.mvp.capsule.model.CommentTopModel

internal object PublicCommentShatterUpdateByCreateCommentClosure2x1 : (Any?) -> Boolean {

    override fun invoke(it : Any?) : Boolean = it is CommentTopModel || it is CommentEmptyModel || it is CommentBottomModel

}
