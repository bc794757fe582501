/*
 * Stateless, shared image-options hook that marks the image load as SVGA.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import com.teltevia.glidedslib.ImageOptions

internal object AITheaterMenuDialogInitViewClosure : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.asSvga()
    }
}
