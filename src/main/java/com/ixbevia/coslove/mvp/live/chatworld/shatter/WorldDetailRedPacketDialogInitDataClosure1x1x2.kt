/*
 * Applies a circular crop to the given ImageOptions, the same step as the 1x1x1 callback.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.teltevia.glidedslib.ImageOptions

object WorldDetailRedPacketDialogInitDataClosure1x1x2 : (ImageOptions) -> Unit {
    override fun invoke(it: ImageOptions) {
        it.circleCrop()
    }
}
