package com.teltevia.glidedslib

import android.content.Context
import android.widget.ImageView

/**
 * Same as [ImageView.loadImage] with the view passed as the first argument.
 */
fun loadImage(imageView: ImageView?, url: Any?, callback: ImageOptions.() -> Unit = {}) {
    // The ImageView? parameter type selects the view extension, so a null view loads nothing.
    imageView.loadImage(url, callback)
}

/**
 * Same as [Context.loadImage] with the context passed as the first argument.
 */
fun loadImage(context: Context?, url: Any?, callback: ImageOptions.() -> Unit = {}) {
    context.loadImage(url, callback)
}
