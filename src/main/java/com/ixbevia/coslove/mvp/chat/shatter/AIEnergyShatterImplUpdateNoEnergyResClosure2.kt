/*
 * A single shared function object that calls webpGif on the image options it is given.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.teltevia.glidedslib.ImageOptions

internal object AIEnergyShatterImplUpdateNoEnergyResClosure2: (ImageOptions) -> Unit {

    override fun invoke(loadImage: ImageOptions) {
        loadImage.webpGif()
    }
}
