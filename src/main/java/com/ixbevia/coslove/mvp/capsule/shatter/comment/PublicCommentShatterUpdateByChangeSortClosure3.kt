/*
 * Predicate object that is true only for CommentBottomModel instances, and false for null and
 * every other value.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.mvp.capsule.model.CommentBottomModel

internal object PublicCommentShatterUpdateByChangeSortClosure3 : (Any?) -> Boolean {

    override fun invoke(it : Any?) : Boolean = it is CommentBottomModel

}
