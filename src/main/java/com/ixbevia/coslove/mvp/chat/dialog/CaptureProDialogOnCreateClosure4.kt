/*
 * Configures an ImageOptions request by calling asSvga and changes nothing else.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.teltevia.glidedslib.ImageOptions

internal object CaptureProDialogOnCreateClosure4 : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.asSvga()
    }
}
