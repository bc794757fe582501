/*
 * Square variant of EvaAnimViewV3: the width spec is passed for both dimensions, so height is
 * measured under the same constraints as width.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet
import com.yy.yyeva.view.EvaAnimViewV3

class SquareEvaAnimViewV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EvaAnimViewV3(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
