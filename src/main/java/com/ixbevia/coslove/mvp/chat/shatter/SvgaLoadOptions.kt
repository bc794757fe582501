/*
 * A single shared instance that switches the given image options to SVGA loading.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.teltevia.glidedslib.ImageOptions

/** 以 SVGA 格式加载图片。 */
object SvgaLoadOptions: (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.asSvga()
    }
}
