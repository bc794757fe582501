/*
 * Singleton callback that only calls webpGif() on the ImageOptions it receives.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.teltevia.glidedslib.ImageOptions

internal object AIChatXinYuDialogOnCreateClosure4 : (ImageOptions) -> Unit {
    override operator fun invoke(imageOptions: ImageOptions) {
        imageOptions.webpGif()
    }
}
