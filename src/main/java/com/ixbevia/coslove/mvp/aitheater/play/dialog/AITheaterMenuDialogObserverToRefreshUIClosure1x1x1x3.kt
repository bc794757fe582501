/*
 * Stateless, shared image-options hook that applies a circle crop to the loaded image.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import com.teltevia.glidedslib.ImageOptions

internal object AITheaterMenuDialogObserverToRefreshUIClosure1x1x1x3 : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.circleCrop()
    }
}
