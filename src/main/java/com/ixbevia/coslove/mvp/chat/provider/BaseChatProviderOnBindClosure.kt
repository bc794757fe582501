/*
 * Another stateless singleton function that calls asSvga on the ImageOptions passed in.
 */
package com.ixbevia.coslove.mvp.chat.provider

import com.teltevia.glidedslib.ImageOptions

internal object BaseChatProviderOnBindClosure : (ImageOptions) -> Unit {
    override fun invoke(loadImage: ImageOptions) {
        loadImage.asSvga()
    }
}
