package com.ixbevia.coslove.widget.typerwriter

interface BaseSpan {

    var mAlpha :Float

    // Replaces the alpha channel of the color with mAlpha
     fun getColor(color: Int): Int {
        // Example: mAlpha 0.5 gives 127, so 0x127FF0000-style result is 0x7FFF0000 for red.
        val alpha = (0xFF * mAlpha).toInt()
        return alpha shl 24 or (0xFFFFFF and color)
    }

     fun setAlpha(alpha: Float) {
        // Clamps to 0..1 so the computed alpha stays within 0..255.
        mAlpha = if (alpha >= 1) {
            1f
        } else if (alpha <= 0) {
            0f
        } else {
            alpha
        }
    }
}
