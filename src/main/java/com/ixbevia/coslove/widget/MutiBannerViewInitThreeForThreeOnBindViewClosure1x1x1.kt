/*
 * Reusable image-option block that sets the banner placeholder drawable and center crop, with no
 * rounded corners.
 */
package com.ixbevia.coslove.widget

import com.ixbevia.coslove.R
import com.teltevia.glidedslib.ImageOptions

object MutiBannerViewInitThreeForThreeOnBindViewClosure1x1x1 : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.placeholder(R.drawable.shape_bg_banner_placeholder)
        options.centerCrop()
    }
}
