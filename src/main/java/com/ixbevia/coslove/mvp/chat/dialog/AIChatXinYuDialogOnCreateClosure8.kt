/*
 * Stateless singleton callback that only calls asSvga() on the ImageOptions passed in.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.teltevia.glidedslib.ImageOptions

internal object AIChatXinYuDialogOnCreateClosure8 : (ImageOptions) -> Unit {
    override operator fun invoke(imageOptions: ImageOptions) {
        imageOptions.asSvga()
    }
}
