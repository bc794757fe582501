/*
 * Stores each received bitmap on the layout as its background bitmap, replacing any earlier one.
 */
package com.ixbevia.coslove.mvp.groupchat.view

import android.graphics.Bitmap

internal class AIGroupMsgShareLayoutUpdateBgImageClosure1x1(private val layout: AIGroupMsgShareLayout) :
    (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        layout.bgViewBitmap = bitmap
    }
}
