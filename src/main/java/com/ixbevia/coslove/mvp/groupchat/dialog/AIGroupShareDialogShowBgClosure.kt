/*
 * Turns an image load into a bitmap request and passes the loaded bitmap to the callback, or null
 * if loading fails.
 */
package com.ixbevia.coslove.mvp.groupchat.dialog

import android.graphics.Bitmap

import com.teltevia.glidedslib.ImageOptions

internal class AIGroupShareDialogShowBgClosure(private val callback: (Bitmap?) -> Unit) : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.asBitmap()
        options.onBitmapSuccess { callback.invoke(it) }
        options.onLoadFailed { callback.invoke(null) }
    }
}
