/*
 * Flags oversized image resources for memory monitoring. It takes a loaded resource with its Glide
 * model and target and measures the bytes it holds: a Bitmap, a BitmapDrawable's bitmap, or the
 * bitmaps inside an SVGA drawable or video entity. The byte count is converted to whole megabytes
 * and logged once it exceeds MAX_VALUE. SVGA sizes are read from private map fields by reflection,
 * and any failure there is caught and logged with the model. Other resource types, and null, are
 * ignored.
 */
package com.ixbevia.coslove.utils.memory

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.getFieldValue
import com.bumptech.glide.request.target.Target
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity

object ResMemChecker {
    const val TAG = "ResMemChecker"
    private var MAX_VALUE = 5

    /**
     * The model and target are used only in the message text that is built.
     */
    fun check(resource: Any?, model: Any?, target: Target<Any>?) {
        if (resource == null) {
            return
        }
        if (resource is Bitmap) {
            // allocationByteCount is an Int, and multiplying by 1L widens it before the division.
            // Example: a 1080x1920 ARGB_8888 bitmap holds 8,294,400 bytes, which gives 7 M and is
            // reported because 7 > 5. Division rounds down, so 5.9 M counts as 5 and is not
            // reported.
            val cnt = checkBigRes(resource.allocationByteCount * 1L)
            if (cnt > MAX_VALUE) {
                val stringBuilder =
                    "监测到大Bitmap-> large_bitmap:$cnt M [w:${resource.width} h:${resource.height}] $target $model"
                reportCommonLog("glide", "large_bitmap", stringBuilder)
                KLog.e(TAG, stringBuilder)
            }
        } else if (resource is BitmapDrawable) {
            resource.bitmap?.let {
                val cnt = checkBigRes(it.allocationByteCount * 1L)
                if (cnt > MAX_VALUE) {
                    val stringBuilder =
                        "监测到大Drawable-> large_drawable:$cnt M [w:${it.width} h:${it.height}] $target $model"
                    reportCommonLog("glide", "large_drawable", stringBuilder)
                    KLog.e(TAG, stringBuilder)
                }
            }
        } else if (resource is SVGADrawable) {
            checkBigSvgaRes(resource, model)
        } else if (resource is SVGAVideoEntity) {
            checkBigSvgaEntry(resource, model)
        }

    }

    /**
     * Totals the bitmaps in the video item's imageMap and the dynamic item's dynamicImage, both
     * read by reflection. A missing field or a wrong type ends the check in onFailure.
     */
    private fun checkBigSvgaRes(resource: SVGADrawable, model: Any?) {
        kotlin.runCatching {
            val imagesMap = resource.videoItem::class.java.getFieldValue(
                "imageMap",
                resource.videoItem
            ) as HashMap<String, Bitmap>
            val dynamicImage = resource.dynamicItem::class.java.getFieldValue(
                "dynamicImage",
                resource.dynamicItem
            ) as HashMap<String, Bitmap>
            var i = 0L
            imagesMap.keys.forEach {
                val b = imagesMap[it]
                // A null bitmap counts as 0 bytes.
                i += b?.allocationByteCount ?: 0
            }
            dynamicImage.keys.forEach {
                val b = dynamicImage[it]
                i += b?.allocationByteCount ?: 0
            }
            i = checkBigRes(i * 1L)
            if (i > MAX_VALUE) {
                val stringBuilder = "监测到大Svga-> large_svga:$i M $model"
                reportCommonLog("glide", "large_svga", stringBuilder)
                KLog.i(TAG, stringBuilder)
            }
        }.onFailure {
            it.printStackTrace()
            Log.i(TAG, "checkBigSvgaRes#onFailure model=$model")
        }
    }

    /**
     * Same measure as checkBigSvgaRes, but over the entity's own imageMap only, with no dynamic
     * images.
     */
    private fun checkBigSvgaEntry(resource: SVGAVideoEntity, model: Any?) {
        kotlin.runCatching {
            val imagesMap = resource::class.java.getFieldValue(
                "imageMap",
                resource
            ) as HashMap<String, Bitmap>
            var i = 0L
            imagesMap.keys.forEach {
                val b = imagesMap[it]
                i += b?.allocationByteCount ?: 0
            }
            i = checkBigRes(i * 1L)
            if (i > MAX_VALUE) {
                val stringBuilder = "监测到大Svga-> large_svga $i:M $model"
                reportCommonLog("glide", "large_svga", stringBuilder)
                KLog.i(TAG, stringBuilder)
            }
        }.onFailure {
            it.printStackTrace()
            Log.i(TAG, "checkBigSvgaEntry#onFailure model=$model")
        }
    }

    private fun reportCommonLog(from: String, target: String, msg: String) {
    }

    /**
     * 将字节数换算为M
     * @param cnt [Long] 图片的大小（字节）
     * @return [Long] 图片的大小（M）
     */
    private fun checkBigRes(cnt: Long) = cnt / 1024 / 1024

}
