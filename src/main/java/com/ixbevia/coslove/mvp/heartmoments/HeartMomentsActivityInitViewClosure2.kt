package com.ixbevia.coslove.mvp.heartmoments

import com.teltevia.glidedslib.ImageOptions

/**
 * Image options that make the loader treat the image as an animated webp/gif.
 */
internal object HeartMomentsActivityInitViewClosure2 : (ImageOptions) -> Unit {
    /**
     * Stateless singleton, so the same instance is passed on every call and adds no allocation.
     */
    override operator fun invoke(options: ImageOptions) {
        options.webpGif()
    }
}
