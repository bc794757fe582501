/*
 * Predicate object that is true only for CommentItemModel instances, and false for null and every
 * other value.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.mvp.capsule.model.CommentItemModel

internal object PublicCommentShatterUpdateByChangeSortClosure : (Any?) -> Boolean {

    override fun invoke(it : Any?) : Boolean = it is CommentItemModel

}
