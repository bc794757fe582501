/*
 * Adapts the Luban builder's compress listener to Kotlin. One extension takes lambdas and keeps
 * the builder chainable. The other turns a compression run into a cold Flow of result files.
 */
package com.ixbevia.coslove.utils.kt

import com.ixbevia.coslove.utils.luban.Luban
import com.ixbevia.coslove.utils.luban.OnCompressListener
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Every lambda defaults to a no-op, so callers pass only the events they need, and the builder is
 * returned for further chaining.
 */
fun Luban.Builder.setCompressListener(
    onStart: () -> Unit = {},
    onSuccess: (File) -> Unit = {},
    onError: (Throwable) -> Unit = {}
): Luban.Builder {
    setCompressListener(object : OnCompressListener {
        override fun onStart() {
            onStart()
        }

        override fun onSuccess(file: File) {
            onSuccess(file)
        }

        override fun onError(e: Throwable) {
            onError(e)
        }

    })
    return this
}

/**
 * Nothing runs until the flow is collected: collecting installs the listener and calls launch().
 * With throwableFail false, a null file or an error completes the flow quietly instead of failing
 * it.
 */
fun Luban.Builder.flowCompress(throwableFail: Boolean = true): Flow<File> = callbackFlow {
    setCompressListener(object : OnCompressListener {
        override fun onStart() {

        }

        override fun onSuccess(file: File?) {
            if (file == null) {
                if (throwableFail) {
                    close(NullPointerException("file is null"))
                } else {
                    close()
                }
            } else {
                // A non-null file is sent without closing the channel, so only a null result or an
                // error ends the flow.
                trySend(file)
            }
        }

        override fun onError(e: Throwable) {
            if (throwableFail) {
                close(e)
            } else {
                close()
            }
        }
    }).launch()
    // Suspends the producer until close() is called or the collector cancels. callbackFlow
    // requires this call.
    awaitClose()
}
