/*
 * Sets image-loading options to round the corners by 5 dp, converted to pixels.
 */
package com.ixbevia.coslove.mvp.groupchat.view

import com.ixbevia.coslove.utils.kt.dp2px
import com.teltevia.glidedslib.ImageOptions

internal object AIGroupMsgShareLayoutSetUpBaseInfoClosure : (ImageOptions) -> Unit {
    override fun invoke(loadImage: ImageOptions) {
        loadImage.roundAngle(5f.dp2px)
    }
}
