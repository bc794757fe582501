/*
 * Image-load option that switches loading into animated WebP/GIF mode.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import com.teltevia.glidedslib.ImageOptions

internal object TheaterImageSelectViewOnSetUpConversationClosure1x1x1 : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.webpGif()
    }

}
