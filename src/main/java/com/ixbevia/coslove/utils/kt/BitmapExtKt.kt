/*
 * Bitmap, View and Drawable helpers for image handling: stretching a bitmap to a target size,
 * saving it as a JPEG, clearing Glide loads on a view and mirroring a drawable. clearGlide first
 * checks that the view's context resolves to a live Activity, so Glide is only called for a usable
 * Activity. The flipped drawable wraps the original and forwards bounds, size, padding, alpha,
 * color filter and opacity to it, changing only how the canvas is drawn.
 */
package com.ixbevia.coslove.utils.kt

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.Glide

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Width and height scale separately, so the aspect ratio is not kept: a 200x100 bitmap scaled to
 * 100x100 gets scaleW 0.5 and scaleH 1.0; the final true turns on filtering.
 */
fun Bitmap.imageScale(w: Int, h: Int): Bitmap {
    val imgWidth = width
    val imgHeight = height
    val scaleW = w / imgWidth.toFloat()
    val scaleH = h / imgHeight.toFloat()
    val matrix = Matrix()
    matrix.postScale(scaleW, scaleH)
    return Bitmap.createBitmap(this, 0, 0, imgWidth, imgHeight, matrix, true)
}


/**
 * A null receiver throws IllegalArgumentException; an IOException is only printed, and the same
 * file is returned either way.
 */
fun Bitmap?.saveFile(file: File): File {
    requireNotNull(this) { "bmp should not be null" }
    try {
        val out = FileOutputStream(file)
        compress(Bitmap.CompressFormat.JPEG, 100, out)
        out.flush()
        out.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return file
}


/**
 * Nothing happens for a null view, a context with no Activity, or an Activity that is finishing or
 * destroyed.
 */
fun View?.clearGlide(){
    this?.let {
        this.context?.findActivity()?.let {
            if(!it.activityIsAlive()){
                return
            }
            Glide.with(it).clear(this)
        }
    }
}


// Wraps the drawable so it is drawn mirrored horizontally around its center
fun Drawable.flippedDrawable(): Drawable {
    return object : Drawable() {
        private val originalDrawable: Drawable = this@flippedDrawable
        private val matrix = Matrix()

        override fun draw(canvas: Canvas) {
            val bounds = bounds
            // A horizontal scale of -1 around half the bounds width mirrors left to right; the
            // vertical scale of 1 leaves y unchanged.
            matrix.setScale(-1f, 1f, bounds.width() / 2f, bounds.height() / 2f)
            // Saving and restoring keeps the mirror matrix from affecting later drawing on the
            // same canvas.
            canvas.save()
            canvas.concat(matrix)
            originalDrawable.draw(canvas)
            canvas.restore()
        }

        override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
            super.setBounds(left, top, right, bottom)
            // Bounds are forwarded so the wrapped drawable draws in the same rectangle the mirror
            // is centred on.
            originalDrawable.setBounds(left, top, right, bottom)
        }

        override fun getIntrinsicWidth(): Int {
            return originalDrawable.intrinsicWidth
        }

        override fun getIntrinsicHeight(): Int {
            return originalDrawable.intrinsicHeight
        }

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
}
