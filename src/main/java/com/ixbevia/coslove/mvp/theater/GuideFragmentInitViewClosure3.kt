/*
 * Supplies an ImageOptions callback that makes the load decode as a GIF through asGif.
 */
package com.ixbevia.coslove.mvp.theater

import com.teltevia.glidedslib.ImageOptions

internal object GuideFragmentInitViewClosure3 :
    (ImageOptions) -> Unit {
        override fun invoke(options: ImageOptions) {
            options.asGif()
        }
    }
