/*
 * Image option callback that applies a blur with arguments 30 and 1 to the given options.
 */
package com.ixbevia.coslove.mvp.videocall.dialog

import com.teltevia.glidedslib.ImageOptions

internal object CallRemindDialogOnCreateClosure3 : (ImageOptions) -> Unit {

    override fun invoke(options: ImageOptions) {
        options.blur(30, 1)


    }
}
