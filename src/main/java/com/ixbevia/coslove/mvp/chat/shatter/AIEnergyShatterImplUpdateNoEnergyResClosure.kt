/*
 * A single shared function object that calls asSvga on the image options it is given.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.teltevia.glidedslib.ImageOptions

internal object AIEnergyShatterImplUpdateNoEnergyResClosure: (ImageOptions) -> Unit {

    override fun invoke(loadImage: ImageOptions) {
        loadImage.asSvga()
    }
}
