/*
 * Function object that applies asSvga to the ImageOptions it receives.
 */
package com.ixbevia.coslove.utils.kt

import com.teltevia.glidedslib.ImageOptions

object ViewExtSetUpMedalClosure2 : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.asSvga()
    }
}
