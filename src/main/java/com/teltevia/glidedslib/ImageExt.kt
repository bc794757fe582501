package com.teltevia.glidedslib

import android.content.Context
import android.view.View
import android.widget.ImageView

/**
 * Loads [url] into this view. The source can be a url or file path String, a resource id, a File,
 * a Uri or a GlideUrl; a String ending in ".svga" plays as an SVGA animation.
 *
 *     imageView.loadImage(url) {
 *         centerCrop()
 *         placeholder(R.drawable.default_img)
 *         onDrawableSuccess { }
 *     }
 */
fun ImageView?.loadImage(url: Any?, callback: ImageOptions.() -> Unit = {}) {
    // A null receiver skips the load, and no listener is called.
    val target = this ?: return
    GlideImageLoader.load(ImageOptions().also {
        it.res = url
        it.imageView = target
        // The caller's block runs after res and the target are set, so options that read the
        // source, such as asAuto, already see it.
        it.callback()
    })
}

/**
 * Loads [url] without a target view; the result only reaches the listeners set in [callback], such
 * as onDrawableSuccess, onBitmapSuccess or onSvgaSuccess.
 */
fun Context?.loadImage(url: Any?, callback: ImageOptions.() -> Unit = {}) {
    val context = this ?: return
    GlideImageLoader.load(ImageOptions().also {
        it.res = url
        it.context = context
        it.callback()
    })
}

/**
 * Loads [res] through Glide's caches and sets it as this view's background once it is ready.
 */
fun View?.setBackGroundWithGlide(res: Any?) {
    val view = this ?: return
    GlideImageLoader.load(ImageOptions().also {
        it.res = res
        it.context = view.context
        // This listener only assigns the background; with no target view, nothing else displays
        // the result.
        it.onDrawableSuccess { drawable -> view.background = drawable }
    })
}
