/* Stand-in for the Spannable library (com.drake.spannable), which Maven Central does not serve:
   an image span drawn centred on the text line, at an optional fixed size. */
package com.drake.spannable.span

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat

class CenterImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    private var drawableWidth = -1
    private var drawableHeight = -1
    private var cached: Drawable? = null

    constructor(context: Context, resId: Int) : this(ContextCompat.getDrawable(context, resId)!!)

    constructor(context: Context, bitmap: Bitmap) : this(BitmapDrawable(context.resources, bitmap))

    fun setDrawableSize(width: Int, height: Int = width): CenterImageSpan {
        drawableWidth = width
        drawableHeight = height
        cached = null
        return this
    }

    override fun getDrawable(): Drawable {
        cached?.let { return it }
        val d = super.getDrawable()
        val w = if (drawableWidth > 0) drawableWidth else d.intrinsicWidth
        val h = if (drawableHeight > 0) drawableHeight else d.intrinsicHeight
        d.setBounds(0, 0, w, h)
        cached = d
        return d
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            val center = fontMetrics.ascent + fontHeight / 2
            val half = bounds.height() / 2
            fm.ascent = minOf(fontMetrics.ascent, center - half)
            fm.descent = maxOf(fontMetrics.descent, center + half)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return bounds.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        val fontMetrics = paint.fontMetricsInt
        val center = y + (fontMetrics.descent + fontMetrics.ascent) / 2
        canvas.save()
        canvas.translate(x, (center - d.bounds.height() / 2).toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
