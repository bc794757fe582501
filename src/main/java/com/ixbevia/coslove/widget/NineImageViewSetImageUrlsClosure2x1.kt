/*
 * Callback that stores a loaded drawable's intrinsic size as "width*height" on the view's first
 * picture, then requests layout so measuring uses it.
 */
package com.ixbevia.coslove.widget

import android.graphics.drawable.Drawable

internal class NineImageViewSetImageUrlsClosure2x1(
    private val view: NineImageView
) : Function1<Drawable, Unit> {
    override fun invoke(drawable: Drawable) {
        val imageWidth = drawable.intrinsicWidth.toString()
        val imageHeight = drawable.intrinsicHeight.toString()
        view.mImageUrls?.getOrNull(0)?.size = "$imageWidth*$imageHeight"
        view.requestLayout()
    }
}
