/*
 * Passes the width spec as the height spec too, so the height is measured under the same
 * constraint as the width. With an exact width of 120 px, for example, the view comes out 120 by
 * 120.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * description ： 正方形图片
 */
class SquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
