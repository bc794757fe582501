/*
 * Stateless image option callback that only calls asSvga on the options it receives.
 */
package com.ixbevia.coslove.mvp.videocall.dialog

import com.teltevia.glidedslib.ImageOptions

internal object CallRemindDialogOnCreateClosure5x1 : (ImageOptions) -> Unit {

    override fun invoke(options: ImageOptions) {
        options.asSvga()
    }
}
