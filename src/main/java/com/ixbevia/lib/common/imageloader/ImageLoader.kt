/*
 * Offers static entry points that show an image in an ImageView from a URL string, Bitmap,
 * Drawable, Uri, File, resource id or byte array, plus one that loads a URL into a callback. Every
 * entry point first runs checkImageEngine. It then passes the same arguments to the ImageEngine
 * the caller supplied, or to GlobalConfig.imageEngine when none is supplied. GlobalConfig must
 * therefore be initialised before any call that leaves out an engine.
 */
package com.ixbevia.lib.common.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import java.io.File

/**
 * The constructor is private, so the class is never instantiated and is used only through its
 * companion functions.
 */
class ImageLoader private constructor() {
    companion object {
        /**
         * placeResId and errorResId are optional resource ids that are forwarded unchanged, so
         * null leaves the placeholder and error image up to the engine.
         */
        fun load(
            context: Context,
            url: String,
            placeResId: Int? = null,
            errorResId: Int? = null,
            imageView: ImageView,
            imageEngine: ImageEngine? = null
        ) {
            // Runs before the dispatch so that a missing engine fails with a RuntimeException
            // instead of reaching GlobalConfig.imageEngine while GlobalConfig.hasInit is false.
            checkImageEngine(imageEngine)
            // With a non-null imageEngine the call goes to it; when imageEngine is null, the elvis
            // branch sends the same arguments to GlobalConfig.imageEngine.
            imageEngine?.load(context, url, placeResId, errorResId, imageView) ?: GlobalConfig.imageEngine
                .load(context, url, placeResId, errorResId, imageView)
        }

        fun load(
            context: Context,
            bitmap: Bitmap,
            placeResId: Int? = null,
            errorResId: Int? = null,
            imageView: ImageView,
            imageEngine: ImageEngine? = null
        ) {
            checkImageEngine(imageEngine)
            imageEngine?.load(context, bitmap, placeResId, errorResId, imageView) ?: GlobalConfig.imageEngine
                .load(context, bitmap, placeResId, errorResId, imageView)
        }

        fun load(
            context: Context,
            drawable: Drawable,
            placeResId: Int? = null,
            errorResId: Int? = null,
            imageView: ImageView,
            imageEngine: ImageEngine? = null
        ) {
            checkImageEngine(imageEngine)
            imageEngine?.load(context, drawable, placeResId, errorResId, imageView) ?: GlobalConfig.imageEngine
                .load(context, drawable, placeResId, errorResId, imageView)
        }

        fun load(
            context: Context,
            uri: Uri,
            placeResId: Int? = null,
            errorResId: Int? = null,
            imageView: ImageView,
            imageEngine: ImageEngine? = null
        ) {
            checkImageEngine(imageEngine)
            imageEngine?.load(context, uri, placeResId, errorResId, imageView) ?: GlobalConfig.imageEngine
                .load(context, uri, placeResId, errorResId, imageView)
        }

        fun load(
            context: Context,
            file: File,
            placeResId: Int? = null,
            errorResId: Int? = null,
            imageView: ImageView,
            imageEngine: ImageEngine? = null
        ) {
            checkImageEngine(imageEngine)
            imageEngine?.load(context, file, placeResId, errorResId, imageView) ?: GlobalConfig.imageEngine
                .load(context, file, placeResId, errorResId, imageView)
        }

        /**
         * Here resourceId is the image to show, separate from the optional placeholder and error
         * ids that follow it.
         */
        fun load(
            context: Context,
            resourceId: Int,
            placeResId: Int? = null,
            errorResId: Int? = null,
            imageView: ImageView,
            imageEngine: ImageEngine? = null
        ) {
            checkImageEngine(imageEngine)
            imageEngine?.load(context, resourceId, placeResId, errorResId, imageView) ?: GlobalConfig.imageEngine
                .load(context, resourceId, placeResId, errorResId, imageView)
        }

        fun load(
            context: Context,
            byteArray: ByteArray,
            placeResId: Int? = null,
            errorResId: Int? = null,
            imageView: ImageView,
            imageEngine: ImageEngine? = null
        ) {
            checkImageEngine(imageEngine)
            imageEngine?.load(context, byteArray, placeResId, errorResId, imageView) ?: GlobalConfig.imageEngine
                .load(context, byteArray, placeResId, errorResId, imageView)
        }

        /**
         * Unlike the other overloads, this one targets no ImageView: the engine loads the URL and
         * delivers the Drawable through downLoadCallback. Because imageEngine comes before the
         * required callback, callers who want the default engine pass null or name the callback
         * argument.
         */
        fun load(
            context: Context,
            url: String,
            imageEngine: ImageEngine? = null,
            downLoadCallback: ImageDownLoadCallback<Drawable>
        ) {
            checkImageEngine(imageEngine)
            imageEngine?.load(context, url, downLoadCallback) ?: GlobalConfig.imageEngine
                .load(context, url, downLoadCallback)
        }

        /**
         * Throws only when both sources are missing. For example, imageEngine = null with hasInit
         * = false throws, while any non-null engine skips the GlobalConfig check entirely.
         */
        private fun checkImageEngine(
            imageEngine: ImageEngine?,
        ) {
            if (imageEngine == null && !GlobalConfig.hasInit) {
                throw RuntimeException("请先初始化GlobalConfig！或者传入ImageEngine！")
            }
        }
    }

}
