/*
 * Relative layout measured as a square: RelativeLayout receives the width spec for both
 * dimensions, so the parent's height spec is ignored.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * description ： 正方形
 */
class SquareRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }


}
