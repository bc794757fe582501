/*
 * Image-loading option lambda that configures the given ImageOptions by calling webpGif on them.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import com.teltevia.glidedslib.ImageOptions

/**
 * webp格式g图
 */
internal object TheaterChoiceViewOnSetUpConversationClosure : (ImageOptions) -> Unit {
    override fun invoke(it: ImageOptions) {
        it.webpGif()
    }
}
