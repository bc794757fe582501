/*
 * Stateless, shared image-options hook that rounds the image corners with a radius of 9.sw2px.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import com.ixbevia.coslove.utils.kt.sw2px
import com.teltevia.glidedslib.ImageOptions

internal object AITheaterMenuDialogObserverToRefreshUIClosure1x1x1x1 : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.roundAngle(9.sw2px)
    }
}
