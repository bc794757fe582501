/*
 * SVGA image view measured square, with the width spec used for both dimensions. When it is
 * flagged as being in a list, it pauses its animation on detach and starts it again on reattach.
 * The flag comes from the isInList XML attribute or from setInList.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet
import com.ixbevia.coslove.R
import com.opensource.svgaplayer.SVGAImageView

class SquareSvgaImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {

    /**
     * Read once in init. setInList can change it later, and the new value takes effect at the next
     * attach or detach.
     */
    private var isInList = false
    init {
        if (attrs != null) {
            val typedArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.SquareSvgaImageView)
            try {
                isInList = typedArray.getBoolean(
                    R.styleable.SquareSvgaImageView_isInList,
                    false
                )
            } finally {
                // Recycled in finally so the typed array is released even if reading the attribute
                // throws.
                typedArray.recycle()
            }
        }
    }

    fun setInList(value: Boolean) {
        isInList = value
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if(isInList) {
            pauseAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if(isInList) {
            startAnimation()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
