/*
 * Image-loading option block that only applies center cropping.
 */
package com.ixbevia.coslove.mvp.aitheater.create.shatter

import com.teltevia.glidedslib.ImageOptions

internal object CreateAiTheaterChapterShatterInitViewClosure1x2x11 : (ImageOptions) -> Unit {
    override fun invoke(it: ImageOptions) {
        it.centerCrop()
    }
}
