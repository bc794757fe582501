/*
 * Image options callback that sets circleCrop and then centerCrop on the given ImageOptions.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import com.teltevia.glidedslib.ImageOptions

object TheaterDetailRecycleViewShatterInitViewClosure2x6x2x1x1 : (@ParameterName("it") ImageOptions) -> Unit{
    override fun invoke(options: ImageOptions) {
        options.circleCrop()
        options.centerCrop()

    }
}
