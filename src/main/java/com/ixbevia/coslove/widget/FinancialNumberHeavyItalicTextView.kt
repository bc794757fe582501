package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 数字字体 FinancialNumber-HeavyItalic
 */
open class FinancialNumberHeavyItalicTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        // If the font cannot be loaded, the default typeface is kept.
        FontCache.getFinancialNumberHeavyItalic()?.let {
            typeface = it
            includeFontPadding = false
        }
    }
}
