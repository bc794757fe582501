/*
 * Image option callback that turns on webpGif handling for the given ImageOptions.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.teltevia.glidedslib.ImageOptions

object WorldDetailRedPacketDialogInitViewClosure5: (ImageOptions) -> Unit {
    override fun invoke(it: ImageOptions) {
        it.webpGif()
    }

}
