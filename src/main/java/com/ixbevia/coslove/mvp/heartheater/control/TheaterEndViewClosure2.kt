/*
 * Singleton callback that calls asGif on each ImageOptions it is given, returning nothing.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import com.teltevia.glidedslib.ImageOptions

internal object TheaterEndViewClosure2 : (ImageOptions) -> Unit {
    override fun invoke(loadImage:ImageOptions){
        loadImage.asGif()
    }
}
