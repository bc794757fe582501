/*
 * Implements the image engine with Glide, with one load overload per source kind: bitmap,
 * drawable, Uri, file, byte array, resource id and URL string. Each view overload builds a request
 * tied to the given context, adds placeholder and error images only when their ids are non-null,
 * and hands the request to the image view, so Glide fetches and shows the image asynchronously. A
 * final URL overload skips the view and delivers either the drawable or a failure message through
 * a callback.
 */
package com.ixbevia.coslove.base.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.ixbevia.lib.common.imageloader.ImageDownLoadCallback
import com.ixbevia.lib.common.imageloader.ImageEngine
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

class GlideImageEngine : ImageEngine {

    /**
     * A null placeResId or errorResId leaves Glide's default for that state, and the same rule
     * holds in every view overload below.
     */
    override fun load(
        context: Context,
        bitmap: Bitmap,
        placeResId: Int?,
        errorResId: Int?,
        imageView: ImageView
    ) {
        val glideRequest = Glide.with(context).load(bitmap)
            .apply {
                if (placeResId != null) {
                    placeholder(placeResId)
                }
                if (errorResId != null) {
                    error(errorResId)
                }
            }
        // into starts the load and replaces any earlier request on this image view.
        glideRequest.into(imageView)
    }

    override fun load(
        context: Context,
        drawable: Drawable,
        placeResId: Int?,
        errorResId: Int?,
        imageView: ImageView
    ) {
        val glideRequest = Glide.with(context).load(drawable)
            .apply {
                if (placeResId != null) {
                    placeholder(placeResId)
                }
                if (errorResId != null) {
                    error(errorResId)
                }
            }
        glideRequest.into(imageView)
    }

    override fun load(
        context: Context,
        uri: Uri,
        placeResId: Int?,
        errorResId: Int?,
        imageView: ImageView
    ) {
        val glideRequest = Glide.with(context).load(uri)
            .apply {
                if (placeResId != null) {
                    placeholder(placeResId)
                }
                if (errorResId != null) {
                    error(errorResId)
                }
            }
        glideRequest.into(imageView)
    }

    override fun load(
        context: Context,
        file: File,
        placeResId: Int?,
        errorResId: Int?,
        imageView: ImageView
    ) {
        // A missing or unreadable file ends in the error image when errorResId is set.
        val glideRequest = Glide.with(context).load(file)
            .apply {
                if (placeResId != null) {
                    placeholder(placeResId)
                }
                if (errorResId != null) {
                    error(errorResId)
                }
            }
        glideRequest.into(imageView)
    }

    override fun load(
        context: Context,
        byteArray: ByteArray,
        placeResId: Int?,
        errorResId: Int?,
        imageView: ImageView
    ) {
        // The byte array must hold encoded image data, such as JPEG or PNG, which Glide decodes.
        val glideRequest = Glide.with(context).load(byteArray)
            .apply {
                if (placeResId != null) {
                    placeholder(placeResId)
                }
                if (errorResId != null) {
                    error(errorResId)
                }
            }
        glideRequest.into(imageView)
    }

    /**
     * resourceId is the image to load, while placeResId and errorResId are shown only during
     * loading or after a failure.
     */
    override fun load(
        context: Context,
        resourceId: Int,
        placeResId: Int?,
        errorResId: Int?,
        imageView: ImageView
    ) {
        val glideRequest = Glide.with(context).load(resourceId)
            .apply {
                if (placeResId != null) {
                    placeholder(placeResId)
                }
                if (errorResId != null) {
                    error(errorResId)
                }
            }
        glideRequest.into(imageView)
    }

    /**
     * The string is passed unchanged, and Glide resolves it as a URL, path or URI.
     */
    override fun load(
        context: Context,
        url: String,
        placeResId: Int?,
        errorResId: Int?,
        imageView: ImageView
    ) {
        val glideRequest = Glide.with(context).load(url)
            .apply {
                if (placeResId != null) {
                    placeholder(placeResId)
                }
                if (errorResId != null) {
                    error(errorResId)
                }
            }
        glideRequest.into(imageView)
    }

    /**
     * Downloads without a view: the custom target is built without a size, so Glide loads the
     * image at its original size, with no placeholder or error image.
     */
    override fun load(context: Context, url: String, downLoadCallback: ImageDownLoadCallback<Drawable>) {
        // Glide ends its request when the target is cleared; clearing does not report to the
        // callback.
        Glide.with(context).load(url).into(object : CustomTarget<Drawable>(){
            override fun onLoadCleared(placeholder: Drawable?) {
                // Clearing is not a failure; failures are reported from onLoadFailed.
            }

            // A failure yields only a fixed message string, and the error drawable is dropped.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                downLoadCallback.onFail("下载失败")
            }

            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                // A successful load hands over the decoded drawable, and the transition is
                // ignored.
                downLoadCallback.onSuccess(resource)
            }
        })
    }
}
