/*
 * Callback that calls asSvga on each ImageOptions it receives and returns Unit.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import com.teltevia.glidedslib.ImageOptions

internal object StoryBottomShatterInitDataClosure1x1x1 : Function1<ImageOptions, Unit> {

    override fun invoke(it: ImageOptions) {
        it.asSvga()
    }

}
