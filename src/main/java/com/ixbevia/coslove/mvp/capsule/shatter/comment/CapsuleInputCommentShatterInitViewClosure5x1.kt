/*
 * Shared no-op callback for any caller that needs a () -> Unit but has nothing to do.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

internal object CapsuleInputCommentShatterInitViewClosure5x1 : () -> Unit {

    // Intentionally does nothing.
    override fun invoke() {}

}
