/*
 * Option lambda that calls asSvga on the ImageOptions it is given.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import com.teltevia.glidedslib.ImageOptions

internal object TheaterChoiceViewOnSetUpConversationClosure2x5 : (ImageOptions) -> Unit {
    override fun invoke(it: ImageOptions) {
        it.asSvga()
    }
}
