/*
 * Callback that, when invoked, makes the given shatter show the keyboard.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

internal class CapsuleInputCommentShatterUploadImageClosure1x1(
    private val shatter: CapsuleInputCommentShatter
): () -> Unit {

    override fun invoke() {
        shatter.showKeyboardImpl()
    }

}
