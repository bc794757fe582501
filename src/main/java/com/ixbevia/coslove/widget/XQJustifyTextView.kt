/*
 * Draws the text itself, reusing the Layout's line breaks and baselines and changing only where
 * characters sit horizontally. It falls back to the normal TextView draw when there is no layout,
 * the text is empty, any span is present, or any line is ellipsized.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that justifies its lines: every line that does not end a paragraph is spread over
 * the full width, letter by letter, which also suits Chinese text. Styled (spanned) text is drawn
 * as a normal TextView does.
 */
class XQJustifyTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        val layout: Layout? = layout
        val content = text
        if (layout == null || content.isNullOrEmpty() || content is Spanned && content.getSpans(0, content.length, Any::class.java).isNotEmpty() ||
            (0 until layout.lineCount).any { layout.getEllipsisCount(it) > 0 }
        ) {
            super.onDraw(canvas)
            return
        }
        val paint = paint
        paint.color = currentTextColor
        paint.drawableState = drawableState
        val viewWidth = (width - compoundPaddingLeft - compoundPaddingRight).toFloat()
        val text = content.toString()
        canvas.save()
        // Moving the canvas by the compound left and extended top padding puts the Layout's line
        // coordinates where TextView itself would draw them.
        canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        for (i in 0 until layout.lineCount) {
            val lineStart = layout.getLineStart(i)
            val lineEnd = layout.getLineEnd(i)
            val baseline = layout.getLineBaseline(i).toFloat()
            var line = text.substring(lineStart, lineEnd)
            // A line ending in a newline, or the last line, ends a paragraph and is drawn unspread
            // at the layout's left offset. A line shorter than two characters has no gap to widen,
            // so it is drawn the same way.
            val endsParagraph = line.endsWith("\n") || i == layout.lineCount - 1
            line = line.trimEnd('\n')
            if (endsParagraph || line.length < 2) {
                canvas.drawText(line, layout.getLineLeft(i), baseline, paint)
                continue
            }
            val lineWidth = paint.measureText(line)
            // The spare width is split across the gaps between characters. For example, a 300 px
            // area with a line measured at 270 px over 11 characters gives 10 gaps of 3 px each,
            // so the last character ends at the right edge.
            val gap = (viewWidth - lineWidth) / (line.length - 1)
            var x = 0f
            for (c in line) {
                val s = c.toString()
                canvas.drawText(s, x, baseline, paint)
                x += paint.measureText(s) + gap
            }
        }
        canvas.restore()
    }
}
