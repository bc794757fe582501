/*
 * Configures an ImageOptions request by calling webpGif and changes nothing else.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.teltevia.glidedslib.ImageOptions

internal object CaptureProDialogOnCreateClosure6 : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.webpGif()
    }
}
