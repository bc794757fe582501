/*
 * Stateless callback that calls asSvga on each ImageOptions it receives.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import com.teltevia.glidedslib.ImageOptions

internal object DynamicDetailBottomShatterInitDataClosure1x1x1 : Function1<ImageOptions, Unit> {

    override fun invoke(p1: ImageOptions) {
        p1.asSvga()
    }

}
