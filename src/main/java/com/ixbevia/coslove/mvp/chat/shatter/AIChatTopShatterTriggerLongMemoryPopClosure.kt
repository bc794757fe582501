/*
 * Wraps an optional callback as a function, so calling it with a null callback does nothing.
 */
package com.ixbevia.coslove.mvp.chat.shatter

internal class AIChatTopShatterTriggerLongMemoryPopClosure(
    private val callBack: (() -> Unit)?,
): () -> Unit {

    override fun invoke() {
        callBack?.invoke()
    }
}
