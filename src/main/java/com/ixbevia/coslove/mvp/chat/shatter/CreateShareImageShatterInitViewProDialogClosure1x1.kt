/*
 * Does nothing when invoked; it serves where a no-argument callback is required.
 */
package com.ixbevia.coslove.mvp.chat.shatter

/**
 * 空回调
 */
internal object CreateShareImageShatterInitViewProDialogClosure1x1 : () -> Unit {
    override fun invoke() {}
}
