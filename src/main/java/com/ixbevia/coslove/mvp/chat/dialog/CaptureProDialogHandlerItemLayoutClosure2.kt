/*
 * Stateless function object that likewise calls asSvga on each given ImageOptions.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.teltevia.glidedslib.ImageOptions

internal object CaptureProDialogHandlerItemLayoutClosure2 : (ImageOptions) -> Unit {
    override fun invoke(op: ImageOptions) {
        op.asSvga()
    }
}
