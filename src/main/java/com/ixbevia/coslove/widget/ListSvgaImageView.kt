package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGAImageView

/**
 * SVGA view for list items: the animation pauses when the recycled item leaves the window and
 * starts again when it comes back.
 */
class ListSvgaImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The animation is paused whenever the item leaves the window, so off-screen items do not
        // keep animating.
        pauseAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs on every attach, the first one included, so an item scrolled back in runs
        // again without the adapter starting it.
        startAnimation()
    }
}
