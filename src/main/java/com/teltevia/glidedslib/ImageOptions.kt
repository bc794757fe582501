package com.teltevia.glidedslib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity
import java.util.Locale

/**
 * One image load: the source, where it goes and how it is decoded and shaped. Built by the
 * loadImage functions, which apply the caller's block and then start the load.
 *
 * Shape options combine in a fixed order whatever order they are set in: scale (centerCrop,
 * centerInside), then blur, then circle or rounded corners.
 */
class ImageOptions {

    /**
     * Set by the loadImage functions before the caller's block runs; asAuto reads it from there.
     */
    internal var res: Any? = null
    internal var imageView: ImageView? = null
    internal var context: Context? = null

    /**
     * 0 means no placeholder. The two placeholder overloads clear each other, so only the last one
     * set applies.
     */
    internal var placeholderResId = 0
    internal var placeholderDrawable: Drawable? = null
    internal var errorResId = 0

    internal var isCenterCrop = false
    internal var isCenterInside = false
    internal var isCircle = false
    internal var roundAngle = 0f
    internal var isBlur = false
    internal var blurRadius = 0
    /**
     * Never below 1, because blur() coerces smaller values. The source size is divided by it.
     */
    internal var blurSampling = 1

    internal var loadGif = false
    internal var loadBitmap = false
    internal var loadSvga = false
    internal var loadWebpGif = false

    internal val svgaImages = mutableListOf<SvgaImage>()
    internal val svgaTexts = mutableListOf<SvgaText>()
    internal var dynamicItem: SVGADynamicEntity? = null

    internal var drawableListener: ((Drawable) -> Unit)? = null
    internal var bitmapListener: ((Bitmap) -> Unit)? = null
    internal var failListener: ((Drawable?) -> Unit)? = null
    internal var svgaListener: ((SVGAVideoEntity, Int, Int, SVGADrawable) -> Unit)? = null

    /** Shown while loading. */
    fun placeholder(resId: Int) = apply {
        placeholderResId = resId
        placeholderDrawable = null
    }

    /** Shown while loading; passing the view's current drawable avoids a blank frame. */
    fun placeholder(drawable: Drawable) = apply {
        placeholderDrawable = drawable
        placeholderResId = 0
    }

    /** Shown when the load fails. */
    fun error(resId: Int) = apply {
        errorResId = resId
    }

    fun centerCrop() = apply {
        // centerCrop and centerInside exclude each other, so the last call wins.
        isCenterCrop = true
        isCenterInside = false
    }

    fun centerInside() = apply {
        isCenterInside = true
        isCenterCrop = false
    }

    fun circleCrop() = apply {
        isCircle = true
    }

    /**
     * Rounds the corners by [angle] pixels; without centerInside the image is center-cropped first.
     * A circle crop takes precedence.
     */
    fun roundAngle(angle: Float) = apply {
        roundAngle = angle
    }

    fun roundAngle(angle: Int) = roundAngle(angle.toFloat())

    /**
     * Gaussian-like blur of [radius] pixels, applied after scaling the source down by [sampling]
     * (1 keeps the full size; larger values blur faster and softer).
     */
    fun blur(radius: Int, sampling: Int) = apply {
        isBlur = true
        blurRadius = radius
        // 0 or a negative sampling becomes 1, which keeps the full size instead of shrinking to
        // nothing.
        blurSampling = sampling.coerceAtLeast(1)
    }

    /** Decodes GIF frames in ARGB_8888 so animated images keep their colors. */
    fun asGif() = apply {
        loadGif = true
    }

    /** Delivers a Bitmap to [onBitmapSuccess] instead of a Drawable. */
    fun asBitmap() = apply {
        loadBitmap = true
    }

    /** Decodes the source as an SVGA animation, delivered through [onSvgaSuccess]. */
    fun asSvga() = apply {
        loadSvga = true
    }

    /** Marks the source as (possibly animated) WebP, so shape options also apply to its frames. */
    fun webpGif() = apply {
        loadWebpGif = true
    }

    /**
     * Picks SVGA, GIF or WebP decoding from the file extension of a String source; any other source
     * loads as a plain image.
     */
    fun asAuto() = apply {
        // The query string is cut off before the extension check, e.g. "a/b.GIF?w=100" is checked
        // as "a/b.gif". A non-String or null source changes no flag.
        val path = (res as? String)?.substringBefore('?')?.trim()?.lowercase(Locale.ROOT) ?: return@apply
        when {
            // These branches only set flags and never clear them, so a flag set earlier in the
            // block stays set.
            path.endsWith(".svga") -> asSvga()
            path.endsWith(".gif") -> asGif()
            path.endsWith(".webp") -> webpGif()
        }
    }

    /** Replaces the SVGA image slot named by the block's key with the picture at its url. */
    fun addSvgaImage(block: SvgaImage.() -> Unit): SvgaImage {
        val image = SvgaImage().apply(block)
        // An image with an empty key or url is not kept, but it is still returned, so the caller
        // gets no sign that it was dropped.
        if (image.key.isNotEmpty() && image.url.isNotEmpty()) {
            // Removing first keeps one entry per key, and the latest entry wins.
            svgaImages.removeAll { it.key == image.key }
            svgaImages.add(image)
        }
        return image
    }

    /** Draws the block's text into the SVGA slot named by its key. */
    fun addSvgaText(block: SvgaText.() -> Unit): SvgaText {
        val text = SvgaText().apply(block)
        // As with images, text with an empty key or text is dropped, and a repeated key replaces
        // the earlier entry.
        if (text.key.isNotEmpty() && text.text.isNotEmpty()) {
            svgaTexts.removeAll { it.key == text.key }
            svgaTexts.add(text)
        }
        return text
    }

    /** Called with the loaded drawable; a target view still shows it. */
    fun onDrawableSuccess(block: (Drawable) -> Unit) {
        // Only one listener is kept; a second call replaces the first. The same holds for the
        // other listeners.
        drawableListener = block
    }

    /** Called with the loaded bitmap when [asBitmap] is set. */
    fun onBitmapSuccess(block: (Bitmap) -> Unit) {
        bitmapListener = block
    }

    /** Called with the error drawable (null when none is set) when the load fails. */
    fun onLoadFailed(block: (Drawable?) -> Unit) {
        failListener = block
    }

    /**
     * Called with the decoded animation, its size and a drawable ready to play. With this set the
     * target view is left untouched and the caller shows and starts the drawable.
     */
    fun onSvgaSuccess(block: (entity: SVGAVideoEntity, width: Int, height: Int, drawable: SVGADrawable) -> Unit) {
        svgaListener = block
    }
}
