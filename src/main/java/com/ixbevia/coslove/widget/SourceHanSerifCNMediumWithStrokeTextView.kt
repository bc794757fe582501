/*
 * Text view with the same custom typeface, which draws its glyphs filled and outlined in one
 * colour. The stroke width and colour are read once from `StrokeStyleable` attributes, and
 * `onDraw` reapplies them to the paint before each normal draw.
 */
package com.ixbevia.coslove.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.ixbevia.coslove.R

/**
 * 描述          中文字体带描边，使用自定义属性
 */
open class SourceHanSerifCNMediumWithStrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var strokeWidth = 0f
    private var strokeColor = 0

    init {
        initView(attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun initView(attrs: AttributeSet?) {
        applyCustomFont()
        attrs?.let {
            val typedArray =
                getContext().obtainStyledAttributes(it, R.styleable.StrokeStyleable)
            // Reads the attribute array by position: index 1 is the stroke width (default 6px) and
            // index 0 the colour (default white). Without attrs both fields stay 0, meaning no
            // stroke width and a transparent colour.
            strokeWidth = typedArray.getDimension(1, 6F)
            strokeColor = typedArray.getColor(0, Color.WHITE)
            typedArray.recycle()
        }
    }

    private fun applyCustomFont() {
        val mCustomTypeface = FontCache.getSourceHanSerifCNMedium()
        if (mCustomTypeface != null) {
            typeface = mCustomTypeface
            includeFontPadding = false
        }
    }

    override fun onDraw(canvas: Canvas) {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeJoin = Paint.Join.ROUND;    // set the join to round you want
        // The text colour is set to the stroke colour on every draw, so the fill and the outline
        // share it and any colour set elsewhere is overwritten.
        setTextColor(strokeColor)
        paint.strokeWidth = strokeWidth // set stroke width
        super.onDraw(canvas)
    }
}
