/*
 * Configures an image load so the loaded image is drawn with 5dp rounded corners.
 */
package com.ixbevia.coslove.mvp.groupchat.dialog

import com.ixbevia.coslove.utils.kt.dp2px
import com.teltevia.glidedslib.ImageOptions

internal object AIGroupShareDialogShowBaseInfoClosure1x1x1 : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.roundAngle(5f.dp2px)
    }
}
