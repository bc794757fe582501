/*
 * A stateless singleton function that takes an ImageOptions and calls asSvga on it.
 */
package com.ixbevia.coslove.mvp.chat.provider

import com.teltevia.glidedslib.ImageOptions

internal object BaseChatProviderHandlerChatModelClosure : (ImageOptions) -> Unit {
    override fun invoke(loadImage: ImageOptions) {
        loadImage.asSvga()
    }
}
