/*
 * Image-loading options callback that center-crops the theater cover when it is shown.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.teltevia.glidedslib.ImageOptions

internal object AiTheaterCreateDescFragmentSetUpTheaterCoverClosure : (ImageOptions) -> Unit {
    override fun invoke(loadImage: ImageOptions) {
        loadImage.centerCrop()
    }
}
