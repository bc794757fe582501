/*
 * Same stateless asSvga callback as the previous object, kept as its own singleton.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import com.teltevia.glidedslib.ImageOptions

internal object DynamicDetailBottomShatterInitDataClosure1x1x2 : Function1<ImageOptions, Unit> {

    override fun invoke(p1: ImageOptions) {
        p1.asSvga()
    }

}
