/*
 * Image option callback that switches the given ImageOptions to SVGA through asSvga.
 */
package com.ixbevia.coslove.mvp.groupchat.holder

import com.teltevia.glidedslib.ImageOptions

internal object BaseAIGroupHolderHandlerDeleteItemClosure : (ImageOptions) -> Unit {
    override fun invoke(it: ImageOptions) {
        it.asSvga()
    }

}
