/*
 * Image-loading option block that crops the loaded image to a circle.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.teltevia.glidedslib.ImageOptions

/** 图片加载 - 圆形裁剪 */
internal object PrivateDetailRedPacketDialogInitDataClosure1x1x1 : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.circleCrop()
    }
}
