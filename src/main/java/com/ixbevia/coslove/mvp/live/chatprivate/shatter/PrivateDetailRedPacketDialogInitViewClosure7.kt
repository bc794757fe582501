/*
 * Image-loading option block that turns on the library's WebP animation mode through webpGif.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.teltevia.glidedslib.ImageOptions

/** 图片加载 - WebP动画 */
internal object PrivateDetailRedPacketDialogInitViewClosure7 : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.webpGif()
    }
}
