/*
 * Turns an ImageOptions description into a Glide request. load resolves the context and model,
 * then takes the SVGA path or builds a bitmap or drawable request. The SVGA path downloads the
 * file through Glide's disk cache, may first build a dynamic entity of replacement images and
 * texts, and decodes with SVGAParser. Other requests get RequestOptions for placeholder, error
 * image, scaling, shape, blur and decode format. Results go to the ImageView or to the bitmap,
 * drawable, fail and svga listeners. resolveModel writes loadSvga and loadWebpGif back into the
 * options, so it must run before anything reads those flags.
 */
package com.teltevia.glidedslib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.teltevia.glidedslib.transform.blur.BlurTransformation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.io.FileInputStream
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.math.roundToInt

/**
 * Runs an [ImageOptions] load through Glide. Plain images, GIF and WebP go to the target view or
 * to the success listeners; SVGA files are fetched through Glide's disk cache and decoded by
 * SVGAParser.
 */
internal object GlideImageLoader {

    /**
     * Main-dispatcher scope for building dynamic entities, so the Glide requests started from it
     * begin on the main thread.
     */
    private val scope = MainScope()

    fun load(options: ImageOptions) {
        // An explicit context wins over the view's; with neither, the call returns without calling
        // any listener.
        val context = options.context ?: options.imageView?.context ?: return
        // Glide refuses to start a load for a destroyed activity.
        if (!context.activityIsAlive()) return
        // Must run before the loadSvga check, because it can set that flag from the URL.
        val model = resolveModel(options)
        if (options.loadSvga && model != null) {
            // Only when slots are set and no entity was supplied; the built entity is stored in
            // options, where showSvga picks it up.
            if (options.dynamicItem == null && (options.svgaImages.isNotEmpty() || options.svgaTexts.isNotEmpty())) {
                scope.launch {
                    options.dynamicItem = buildDynamicEntity(context, options)
                    // Loading the slot pictures suspends, so the activity is checked again before
                    // the file download starts.
                    if (context.activityIsAlive()) loadSvga(context, options, model)
                }
            } else {
                loadSvga(context, options, model)
            }
            return
        }
        // A manager from the view ties the request to the view's lifecycle; otherwise it follows
        // the context's.
        val manager = requestManager(context, options)
        if (options.loadBitmap) {
            start(manager.asBitmap().load(model), options)
        } else {
            start(manager.asDrawable().load(model), options)
        }
    }

    private fun requestManager(context: Context, options: ImageOptions): RequestManager {
        return options.imageView?.let { Glide.with(it) } ?: Glide.with(context)
    }

    /**
     * Trims String sources, passes them through the url interceptor and flags SVGA and WebP
     * sources by their extension. Other sources (resource ids, files, GlideUrl) pass unchanged.
     */
    private fun resolveModel(options: ImageOptions): Any? {
        val res = options.res
        // Resource ids, files, GlideUrl and null are returned unchanged and set no flags.
        if (res !is String) return res
        var url = res.trim()
        GlideDsl.imageUrlInterceptor?.let { url = it.getUrl(url, options) }
        // Matching is on the lowercased URL, so ".SVGA" also counts; the query is cut before the
        // extension check, e.g. "a/b.svga?v=2" is SVGA, while "format,webp" is searched in the
        // whole URL, query included.
        val lower = url.lowercase(Locale.ROOT)
        val path = lower.substringBefore('?')
        // Flags are only ever set to true here, never cleared.
        if (path.endsWith(".svga")) options.loadSvga = true
        if (path.endsWith(".webp") || lower.contains("format,webp")) options.loadWebpGif = true
        return url
    }

    private fun <T> start(request: RequestBuilder<T>, options: ImageOptions) {
        val builder = request.apply(requestOptions(options))
        val imageView = options.imageView
        // A bitmap with a listener goes to the listener only; everything else with a view is shown
        // on it.
        if (imageView != null && !(options.loadBitmap && options.bitmapListener != null)) {
            // Glide shows the result on the view; the listeners only observe it.
            builder.listener(ResultListener(options)).into(imageView)
        } else {
            // A view not laid out yet reports 0, which also falls back to the original size, e.g.
            // a 0x0 view loads the full image.
            val width = imageView?.width?.takeIf { it > 0 } ?: Target.SIZE_ORIGINAL
            val height = imageView?.height?.takeIf { it > 0 } ?: Target.SIZE_ORIGINAL
            // ResultTarget hands the result to the listeners only; nothing is set on the view.
            builder.into(ResultTarget(options, width, height))
        }
    }

    private fun requestOptions(options: ImageOptions): RequestOptions {
        // ALL keeps both the downloaded data and the transformed result in the disk cache.
        var requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        options.placeholderDrawable?.let { requestOptions = requestOptions.placeholder(it) }
        // A placeholder drawable takes precedence over the resource id; an id of 0 means no
        // placeholder.
        if (options.placeholderDrawable == null && options.placeholderResId != 0) {
            requestOptions = requestOptions.placeholder(options.placeholderResId)
        }
        // An id of 0 means no error image for Glide and no drawable for failListener.
        if (options.errorResId != 0) {
            requestOptions = requestOptions.error(options.errorResId)
        }
        val transformation = transformation(options)
        if (transformation != null) {
            requestOptions = requestOptions.transform(transformation)
        }
        // With no transformation chosen, WebP frames still get CenterInside.
        if (options.loadWebpGif) {
            // Glide applies bitmap transformations to GIF frames by itself, WebP frames need the
            // wrapper.
            requestOptions = requestOptions.optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(transformation ?: CenterInside())
            )
        }
        // GIF loads always decode as ARGB_8888; other loads drop to RGB_565 when GlideMemoryState
        // reports low memory, halving pixel memory at the cost of alpha.
        if (options.loadGif) {
            requestOptions = requestOptions.format(DecodeFormat.PREFER_ARGB_8888)
        } else if (GlideMemoryState.isLowMemory()) {
            requestOptions = requestOptions.format(DecodeFormat.PREFER_RGB_565)
        }
        return requestOptions
    }

    private fun transformation(options: ImageOptions): Transformation<Bitmap>? {
        val list = mutableListOf<Transformation<Bitmap>>()
        // Circle, rounded corners and blur imply CenterCrop unless CenterInside was asked for,
        // e.g. isCircle alone gives CenterCrop then CircleCrop.
        val shaped = options.isCircle || options.roundAngle > 0f || options.isBlur
        when {
            options.isCenterInside -> list.add(CenterInside())
            options.isCenterCrop || shaped -> list.add(CenterCrop())
        }
        if (options.isBlur) {
            list.add(BlurTransformation(options.blurRadius, options.blurSampling))
        }
        if (options.isCircle) {
            list.add(CircleCrop())
        } else if (options.roundAngle > 0f) {
            // The radius is rounded to whole pixels and at least 1, e.g. 0.3f becomes 1 and 7.6f
            // becomes 8; a circle overrides any rounding.
            list.add(RoundedCorners(options.roundAngle.roundToInt().coerceAtLeast(1)))
        }
        // MultiTransformation applies the list in order: scaling, then blur, then shape.
        return when (list.size) {
            0 -> null
            1 -> list[0]
            else -> MultiTransformation(list)
        }
    }

    /**
     * RequestListener gets no error drawable, so the view path rebuilds it for failListener; null
     * when no error resource is set.
     */
    private fun errorDrawable(options: ImageOptions): Drawable? {
        val context = options.context ?: options.imageView?.context ?: return null
        if (options.errorResId == 0) return null
        return ContextCompat.getDrawable(context, options.errorResId)
    }

    /**
     * Dispatch is by runtime type: a Bitmap reaches only bitmapListener, any Drawable (GIF and
     * WebP included) only drawableListener, and other types are ignored.
     */
    private fun deliver(options: ImageOptions, resource: Any) {
        when (resource) {
            is Bitmap -> options.bitmapListener?.invoke(resource)
            is Drawable -> options.drawableListener?.invoke(resource)
        }
    }

    private class ResultListener<T>(private val options: ImageOptions) : RequestListener<T> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<T>,
            isFirstResource: Boolean
        ): Boolean {
            options.failListener?.invoke(errorDrawable(options))
            // False lets Glide go on to show the error image on the view.
            return false
        }

        override fun onResourceReady(
            resource: T & Any,
            model: Any,
            target: Target<T>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            deliver(options, resource)
            // False lets Glide still set the resource on the view after the listener has seen it.
            return false
        }
    }

    /**
     * Target for loads without a view, or bitmap loads whose result goes to the listener only.
     */
    private class ResultTarget<T : Any>(
        private val options: ImageOptions,
        width: Int,
        height: Int
    ) : CustomTarget<T>(width, height) {

        override fun onResourceReady(resource: T, transition: Transition<in T>?) {
            deliver(options, resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // Here Glide passes its error drawable directly, built from errorResId when one was
            // set.
            options.failListener?.invoke(errorDrawable)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // Nothing of the resource is kept here, so there is nothing to release.
        }
    }

    private fun loadSvga(context: Context, options: ImageOptions, model: Any) {
        // GlideUrl is keyed by its full URL string, so the same source always gives the same key
        // for SVGAParser's cache.
        val cacheKey = SVGACache.buildCacheKey(if (model is GlideUrl) model.toStringUrl() else model.toString())
        // asFile hands back the cached downloaded file instead of a decoded image.
        requestManager(context, options).asFile().load(model).into(object : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                decodeSvga(context, options, resource, cacheKey)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                options.failListener?.invoke(errorDrawable)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // The file stays in Glide's disk cache; nothing is held in memory.
            }
        })
    }

    private fun decodeSvga(context: Context, options: ImageOptions, file: File, cacheKey: String) {
        // An unopenable file reports failure with null, as there is no error drawable on this
        // path.
        val stream = runCatching { FileInputStream(file) }.getOrElse {
            options.failListener?.invoke(null)
            return
        }
        SVGAParser(context).decodeFromInputStream(stream, cacheKey, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Checked again at completion because the activity may have been destroyed during
                // the download and parsing.
                if (context.activityIsAlive()) showSvga(options, videoItem)
            }

            override fun onError() {
                options.failListener?.invoke(null)
            }
        }, true)
    }

    private fun showSvga(options: ImageOptions, entity: SVGAVideoEntity) {
        // Without a prepared entity an empty one is used, so the animation plays as drawn in the
        // file.
        val drawable = SVGADrawable(entity, options.dynamicItem ?: SVGADynamicEntity())
        val listener = options.svgaListener
        // An svga listener takes the result in place of the view, with the video size truncated to
        // whole pixels; the view is left untouched.
        if (listener != null) {
            val (width, height) = entity.videoSize.width.toInt() to entity.videoSize.height.toInt()
            listener(entity, width, height, drawable)
            return
        }
        // With neither listener nor view the decoded animation is dropped; a plain ImageView only
        // shows the drawable, and only an SVGAImageView is started.
        val imageView = options.imageView ?: return
        imageView.setImageDrawable(drawable)
        (imageView as? SVGAImageView)?.startAnimation()
    }

    /**
     * Loads every SVGA image slot's picture at once and fills a dynamic entity with them and the
     * text slots. A picture that fails to load leaves its slot as drawn in the file.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun buildDynamicEntity(context: Context, options: ImageOptions): SVGADynamicEntity {
        val entity = SVGADynamicEntity()
        // async starts every load at once, before any is awaited, so the pictures load in
        // parallel.
        val pending = options.svgaImages.map { image ->
            scope.async { image.key to loadBitmap(context, image.url) }
        }
        pending.asFlow().collect(ImageBitmapCollector<Any?>(FlowCollector { value ->
            val (key, bitmap) = value as Pair<String, Bitmap?>
            // A null bitmap from a failed or skipped load leaves that slot unset.
            bitmap?.let { entity.setDynamicImage(it, key) }
        }))
        options.svgaTexts.forEach {
            // Texts need no loading and are added after all images.
            entity.setDynamicText(it.text, it.buildPaint(), it.key)
        }
        return entity
    }

    private suspend fun loadBitmap(context: Context, url: String): Bitmap? =
        suspendCancellableCoroutine { continuation ->
            if (!context.activityIsAlive()) {
                // A destroyed activity yields null at once without starting a Glide request.
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }
            Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // isActive prevents a second resume, e.g. onLoadCleared after a delivered
                    // bitmap, and skips coroutines already cancelled.
                    if (continuation.isActive) continuation.resume(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (continuation.isActive) continuation.resume(null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    if (continuation.isActive) continuation.resume(null)
                }
            })
        }
}
