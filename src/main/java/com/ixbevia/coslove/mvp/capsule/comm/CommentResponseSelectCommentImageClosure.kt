/*
 * Passes the first selected path to callBack as a File; an empty list does nothing and any later
 * paths are dropped.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import java.io.File

internal class CommentResponseSelectCommentImageClosure(private val callBack: (File) -> Unit) :
    (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        if (it.isNotEmpty()) {
            val iconFile = File(it[0])
            callBack.invoke(iconFile)
        }
    }
}
