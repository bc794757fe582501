/*
 * Glide bitmap transformation that draws the source into a smaller pooled ARGB_8888 bitmap and
 * then blurs that copy in place with BoxBlur. equals, hashCode and the disk cache key are all
 * built from radius and sampling. So instances with equal values share cached results, and
 * instances with different values do not.
 */
package com.teltevia.glidedslib.transform.blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs the image by [radius] pixels after scaling it down by [sampling]. The result keeps the
 * reduced size; the view scales it back up, which softens it further.
 */
class BlurTransformation @JvmOverloads constructor(
    private val radius: Int = DEFAULT_RADIUS,
    sampling: Int = 1
) : BitmapTransformation() {

    /**
     * Clamped to at least 1 so that transform never divides by zero.
     */
    private val sampling = sampling.coerceAtLeast(1)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Example: a 1080x720 source with sampling 4 gives 270x180. The floor of 1 stops a
        // 3-pixel-wide source with sampling 4 from giving a zero width.
        val width = (toTransform.width / sampling).coerceAtLeast(1)
        val height = (toTransform.height / sampling).coerceAtLeast(1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Scales the canvas so the whole source fits the smaller bitmap; the filter flag smooths
        // the downscale.
        canvas.scale(width.toFloat() / toTransform.width, height.toFloat() / toTransform.height)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        BoxBlur.blur(bitmap, radius)
        return bitmap
    }

    override fun equals(other: Any?): Boolean {
        return other is BlurTransformation && other.radius == radius && other.sampling == sampling
    }

    override fun hashCode(): Int {
        return ID.hashCode() + radius * 1000 + sampling * 10
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The dot separates the two numbers, so radius 2 with sampling 51 and radius 25 with
        // sampling 1 get different keys.
        messageDigest.update("$ID$radius.$sampling".toByteArray(CHARSET))
    }

    override fun toString(): String {
        return "BlurTransformation(radius=$radius, sampling=$sampling)"
    }

    private companion object {
        const val ID = "com.teltevia.glidedslib.transform.blur.BlurTransformation.1"
        const val DEFAULT_RADIUS = 25
    }
}
