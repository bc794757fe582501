/*
 * Predicate object that is true only for CommentItemReplyModel instances, and false for null and
 * every other value.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.mvp.capsule.model.CommentItemReplyModel

internal object PublicCommentShatterUpdateByChangeSortClosure2 : (Any?) -> Boolean {

    override fun invoke(it : Any?) : Boolean = it is CommentItemReplyModel

}
