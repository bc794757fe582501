/*
 * Function object that applies asGif to the ImageOptions it receives.
 */
package com.ixbevia.coslove.utils.kt

import com.teltevia.glidedslib.ImageOptions

object ViewExtSetUpMedalClosure : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.asGif()
    }
}
