/*
 * Option lambda that calls asSvga on the ImageOptions it is given.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import com.teltevia.glidedslib.ImageOptions

internal object TheaterChoiceViewOnUnlockOptionSuccessClosure1x1 : (ImageOptions) -> Unit {
    override fun invoke(it: ImageOptions) {
        it.asSvga()
    }
}
