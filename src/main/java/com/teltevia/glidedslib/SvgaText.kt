package com.teltevia.glidedslib

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

/**
 * Text drawn into the SVGA slot named [key]. [colorString] is a hex color such as "#FFFFFF";
 * without it, or when it cannot be parsed, the text is white. [textSize] is in pixels.
 */
class SvgaText {
    var key: String = ""
    var text: String = ""
    var colorString: String? = null
    /**
     * Set on the paint as is, in pixels, with no density scaling.
     */
    var textSize: Float = 20f
    var textAlign: Paint.Align? = null
    var typeface: Typeface? = null

    internal fun buildPaint(): TextPaint {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.color = colorString
            ?.let { runCatching { Color.parseColor(it.trim()) }.getOrNull() }
            ?: Color.WHITE
        paint.textSize = textSize
        // A null align or typeface keeps the paint's default.
        textAlign?.let { paint.textAlign = it }
        typeface?.let { paint.typeface = it }
        return paint
    }
}
