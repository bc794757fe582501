/*
 * Stateless image-options callback that only switches the given ImageOptions to SVGA mode through
 * asSvga.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import com.teltevia.glidedslib.ImageOptions

object TheaterImageSelectViewOnUnlockOptionSuccessClosure1x1:(ImageOptions)->Unit{
    override fun invoke(options: ImageOptions) {
        options.asSvga()
    }
}
