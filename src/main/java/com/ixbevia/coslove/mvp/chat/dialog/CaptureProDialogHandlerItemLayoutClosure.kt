/*
 * Stateless function object that calls asSvga on every ImageOptions it receives.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.teltevia.glidedslib.ImageOptions

internal object CaptureProDialogHandlerItemLayoutClosure : (ImageOptions) -> Unit {
    override fun invoke(op: ImageOptions) {
        op.asSvga()
    }
}
