package com.ixbevia.lib.common.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import java.io.File

/**
 * Image loading backend behind [ImageLoader]. placeResId and errorResId are optional placeholder
 * and error images; null leaves the engine's default for that state.
 */
interface ImageEngine {
    /**
     * The overloads differ only in the source type. Kotlin picks one by the static type of the
     * second argument, so a path String and a File go to different overloads.
     */
    fun load(context: Context, url: String, placeResId: Int?, errorResId: Int?, imageView: ImageView)

    fun load(context: Context, bitmap: Bitmap, placeResId: Int?, errorResId: Int?, imageView: ImageView)

    fun load(context: Context, drawable: Drawable, placeResId: Int?, errorResId: Int?, imageView: ImageView)

    fun load(context: Context, uri: Uri, placeResId: Int?, errorResId: Int?, imageView: ImageView)

    fun load(context: Context, file: File, placeResId: Int?, errorResId: Int?, imageView: ImageView)

    /**
     * resourceId and the placeholder ids are all Int, so named arguments keep them from being
     * swapped.
     */
    fun load(context: Context, resourceId: Int, placeResId: Int?, errorResId: Int?, imageView: ImageView)

    fun load(context: Context, byteArray: ByteArray, placeResId: Int?, errorResId: Int?, imageView: ImageView)

    /**
     * Downloads the image and hands the Drawable to [downLoadCallback].
     */
    fun load(context: Context, url: String, downLoadCallback: ImageDownLoadCallback<Drawable>)
}
