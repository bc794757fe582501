/*
 * Shows a nine-patch image stored as a local file as a view's background, or as an ImageView's
 * source. loadXxhdpiImage puts the placeholder on first, so it stays whenever later steps fail.
 * loadImageFromGlide and setImageDrawable then decode the file synchronously through
 * parseDrawable. The decoded bitmap is scaled from xxhdpi to the screen density and wrapped by
 * getNinePathDrawable, with padding read from its chunk. setBackOrSrcForView finally installs a
 * fresh copy of the drawable, optionally wrapped in a horizontally mirrored drawable.
 */
package com.ixbevia.coslove.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import com.ixbevia.coslove.utils.kt.ActivityUtils
import com.ixbevia.lib.common.utils.AppUtils
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

object NinePatchImageUtil {

    /**
     * The view is left untouched when ActivityUtils.activityIsAlive reports false for its context.
     */
    fun loadXxhdpiImage(url: String?, placeHolder: Int, view: View, isFlipped: Boolean = false) {
        if (!ActivityUtils.activityIsAlive(view.context)) {
            return
        }
        if (url.isNullOrEmpty()) {
            view.setBackgroundResource(placeHolder)
            return
        }
        view.setBackgroundResource(placeHolder)
        loadImageFromGlide(view, placeHolder, url, isFlipped)
    }

    private fun loadImageFromGlide(view: View, placeHolder: Int, url: String, isFlipped: Boolean = false) {
        val resources = view.context.applicationContext.resources

        // Any url starting with "http", including https, is never loaded; only the placeholder is
        // applied. For an ImageView the placeholder becomes the source, and the background
        // placeholder set earlier also remains.
        if (url.startsWith("http")) {
            if (view is ImageView) {
                view.setImageResource(placeHolder)
            } else {
                view.setBackgroundResource(placeHolder)
            }
            return
        }

        val file = File(url)
        
        setImageDrawable(url, placeHolder, view, resources, file, isFlipped)
    }
    
    /**
     * Builds a new drawable from the shared constant state, then sets it as the source of an
     * ImageView or the background of any other view. It returns false when an exception is
     * swallowed; setImageDrawable ignores the return value.
     */
    private fun setBackOrSrcForView(view: View, constantState: Drawable.ConstantState, isFlipped: Boolean = false): Boolean{
        try {
            val drawable = constantState.newDrawable()
            // 应用水平翻转效果（如果需要）
            val finalDrawable = if (isFlipped) {
                object : Drawable() {
                    private val originalDrawable = drawable
                    private val matrix = Matrix()
                    
                    override fun draw(canvas: Canvas) {
                        val bounds = bounds
                        // The mirror pivots on the bounds' centre. For bounds 100 wide the pivot x
                        // is 50, so x 0 draws at 100 and x 30 draws at 70.
                        matrix.setScale(-1f, 1f, bounds.width() / 2f, bounds.height() / 2f)
                        canvas.save()
                        canvas.concat(matrix)
                        originalDrawable.draw(canvas)
                        canvas.restore()
                    }
                    
                    /**
                     * Bounds are forwarded so the wrapped drawable fills the same rectangle that
                     * the view assigns.
                     */
                    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
                        super.setBounds(left, top, right, bottom)
                        originalDrawable.setBounds(left, top, right, bottom)
                    }
                    
                    override fun getIntrinsicWidth(): Int {
                        return originalDrawable.intrinsicWidth
                    }
                    
                    override fun getIntrinsicHeight(): Int {
                        return originalDrawable.intrinsicHeight
                    }
                    
                    /**
                     * Padding is forwarded so the nine-patch padding still insets the view's
                     * content when the image is flipped.
                     */
                    override fun getPadding(padding: Rect): Boolean {
                        return originalDrawable.getPadding(padding)
                    }
                    
                    override fun setAlpha(alpha: Int) {
                        originalDrawable.alpha = alpha
                    }
                    
                    override fun setColorFilter(colorFilter: ColorFilter?) {
                        originalDrawable.colorFilter = colorFilter
                    }
                    
                    override fun getOpacity(): Int {
                        return originalDrawable.opacity
                    }
                }
            } else {
                drawable
            }

            if (drawable is NinePatchDrawable) {
            } else {
                // If the view is not yet measured, the drawable's intrinsic size is used instead.
                // For example, a 0x0 view with a 90x60 drawable gets bounds 0,0,90,60.
                val w = if (view.width > 0) view.width else finalDrawable.intrinsicWidth
                val h = if (view.height > 0) view.height else finalDrawable.intrinsicHeight
                // view尚未测量时使用drawable的固有尺寸，仍无有效尺寸时不设置bounds
                if (w > 0 && h > 0) finalDrawable.setBounds(0, 0, w, h)
            }

            if (view is ImageView) {
                view.setImageDrawable(finalDrawable)
            } else {
                view.background = finalDrawable
            }
            return true
        } catch (ignored: Exception) {
        }

        return false
    }


    
    private fun setImageDrawable(url: String, placeHolder: Int, view: View, resources: Resources?, file: File, isFlipped: Boolean = false) {

        // With no resources nothing is set and the placeholder stays.
        if (resources == null) {
            return
        }

        val drawable = parseDrawable(url, resources, file)
        if (drawable == null) {
            // 加载异常
            if (view is ImageView) {
                view.setImageResource(placeHolder)
            } else {
                view.setBackgroundResource(placeHolder)
            }
            return
        }

        // The drawable here always comes from getNinePathDrawable.
        setBackOrSrcForView(view, drawable.constantState!!, isFlipped)
    }

    
    /**
     * Returns null if the file cannot be opened, the stream does not decode, or the bitmap has no
     * valid nine-patch chunk. The exception thrown in that last case is caught here.
     */
    private fun parseDrawable(url: String, resources: Resources, file: File): Drawable? {
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(file)
            val opts = BitmapFactory.Options()
            // The file is treated as 480 dpi artwork and scaled to the screen density. For
            // example, on a 320 dpi screen a 300-pixel-wide image decodes 200 pixels wide.
            opts.inDensity = DisplayMetrics.DENSITY_XXHIGH
            opts.inTargetDensity = AppUtils.getContext().resources.displayMetrics.densityDpi

            opts.inScaled = true

            val bmp = BitmapFactory.decodeStream(inputStream, null, opts) ?: return null

            return getNinePathDrawable(resources, bmp)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        } finally {
            inputStream.safeClose()
        }
        return null
    }

    @Throws(Exception::class)
    fun getNinePathDrawable(resources: Resources?, bm: Bitmap): Drawable {
        val chunk = bm.ninePatchChunk
        // Bitmaps that do not carry a valid nine-patch chunk are rejected with an exception rather
        // than drawn as plain images.
        if (chunk == null || !NinePatch.isNinePatchChunk(chunk)) {
            throw Exception("bm is not a nine patch bitmap")
        }
        return NinePatchDrawable(resources, bm, chunk, getNinePatchRect(chunk), null)
    }

    private fun getNinePatchRect(data: ByteArray): Rect {
        val byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder())
        // A zero first byte gives an empty padding Rect.
        val wasDeserialized = byteBuffer.get().toInt()
        if (wasDeserialized == 0) return Rect()
        // Skips three bytes and two ints, then reads four ints in the order left, right, top,
        // bottom, using the device's native byte order.
        byteBuffer.get()
        byteBuffer.get()
        byteBuffer.get()
        byteBuffer.int
        byteBuffer.int
        val paddingRect = Rect()
        paddingRect.left = byteBuffer.int
        paddingRect.right = byteBuffer.int
        paddingRect.top = byteBuffer.int
        paddingRect.bottom = byteBuffer.int
        return paddingRect
    }

    /**
     * Returns the text after the last slash, so "a/b/c.9.png" becomes "c.9.png". A url with no
     * slash is returned whole, because lastIndexOf gives -1.
     */
    fun getCacheName(url: String): String {
        return url.substring(url.lastIndexOf("/") + 1)
    }


}
