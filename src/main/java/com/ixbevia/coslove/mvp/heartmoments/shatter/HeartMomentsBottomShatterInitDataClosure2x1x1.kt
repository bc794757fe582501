/*
 * Stateless image-options callback that switches the passed options to SVGA loading.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import com.teltevia.glidedslib.ImageOptions

internal object HeartMomentsBottomShatterInitDataClosure2x1x1 : (ImageOptions) -> Unit {
    override fun invoke(it: ImageOptions) {
        it.asSvga()
    }
}
