/*
 * Image-option setup that switches the given options to SVGA loading through asSvga.
 */
package com.ixbevia.coslove.mvp.audiotape

import com.teltevia.glidedslib.ImageOptions

internal object AudioTapePlayingActivityInitViewClosure2 : (ImageOptions) -> Unit {
    override fun invoke(imageOptions: ImageOptions) {
        imageOptions.asSvga()
    }
}
