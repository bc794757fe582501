package com.ixbevia.coslove.mvp.heartmoments

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller for the moments chat list: scrolls at half the default speed and lines the
 * target item up with the bottom, so new messages glide into view.
 */
class MomentsLinearSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // 50 ms per inch, twice the default 25. At 440 dpi that is about 0.11 ms per pixel.
        return 50f / displayMetrics.densityDpi
    }

    override fun getVerticalSnapPreference(): Int = SNAP_TO_END
}
