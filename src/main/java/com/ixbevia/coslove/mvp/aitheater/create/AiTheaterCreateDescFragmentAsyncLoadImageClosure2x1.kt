/*
 * Sets up an image load that resumes the waiting continuation with true once a drawable arrives,
 * and hands load failures to a separate closure holding the same continuation.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.teltevia.glidedslib.ImageOptions

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AiTheaterCreateDescFragmentAsyncLoadImageClosure2x1(private val coroutine: Continuation<Boolean>) :
    (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.centerCrop()
        options.onLoadFailed(AiTheaterCreateDescFragmentAsyncLoadImageClosure2x1x1(coroutine))
        // A continuation may be resumed only once, so only one of the two callbacks may resume it.
        options.onDrawableSuccess { coroutine.resume(true) }
    }

}
