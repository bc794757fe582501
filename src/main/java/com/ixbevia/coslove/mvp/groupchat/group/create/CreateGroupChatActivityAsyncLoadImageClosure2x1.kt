package com.ixbevia.coslove.mvp.groupchat.group.create

import com.teltevia.glidedslib.ImageOptions
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting coroutine with false when loading fails and with true once the drawable is ready.
 */
class CreateGroupChatActivityAsyncLoadImageClosure2x1(val coroutine: Continuation<Boolean>) : (ImageOptions) -> Unit {

    /**
     * Crops to a circle, then registers both callbacks, so the continuation resumes on either a
     * failed load or a drawable being ready.
     */
    override fun invoke(options: ImageOptions) {
        options.circleCrop()
        options.onLoadFailed { coroutine.resume(false) }
        options.onDrawableSuccess { coroutine.resume(true) }

    }
}
