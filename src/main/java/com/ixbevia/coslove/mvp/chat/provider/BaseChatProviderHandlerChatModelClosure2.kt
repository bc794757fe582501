/*
 * A stateless singleton function with the same body as the one above: it calls asSvga on the given
 * ImageOptions.
 */
package com.ixbevia.coslove.mvp.chat.provider

import com.teltevia.glidedslib.ImageOptions

internal object BaseChatProviderHandlerChatModelClosure2 : (ImageOptions) -> Unit {
    override fun invoke(loadImage: ImageOptions) {
        loadImage.asSvga()
    }
}
