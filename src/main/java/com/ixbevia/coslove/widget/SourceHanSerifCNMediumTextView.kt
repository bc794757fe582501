/*
 * Text view that, at construction, switches to the typeface from
 * `FontCache.getSourceHanSerifCNMedium` and turns off font padding; if that call returns null, the
 * default typeface and padding stay.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * 描述          中文字体
 */
open class SourceHanSerifCNMediumTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        applyCustomFont()
    }

    private fun applyCustomFont() {
        val mCustomTypeface = FontCache.getSourceHanSerifCNMedium()
        if (mCustomTypeface != null) {
            typeface = mCustomTypeface
            includeFontPadding = false
        }
    }
}
