package com.ixbevia.coslove.widget.guideview

import android.view.LayoutInflater
import android.view.View

/**
 * A view shown by a [Guide] next to its highlighted target.
 *
 * [getAnchor] says on which side of the target it sits, [getFitPosition] how it is aligned along
 * that side, and the offsets move it further, in dp.
 */
interface Component {

    /**
     * The view's own layout params width and height are kept when the mask adds it.
     */
    fun getView(inflater: LayoutInflater): View

    fun getAnchor(): Int

    fun getFitPosition(): Int

    fun getXOffset(): Int

    fun getYOffset(): Int

    /**
     * Anchor and fit values are separate sets. An unknown anchor is placed as ANCHOR_BOTTOM, and
     * an unknown fit as FIT_START.
     */
    companion object {
        /** Aligned with the target's start (left or top). */
        const val FIT_START = 32

        /** Aligned with the target's end (right or bottom). */
        const val FIT_END = 48

        /** Centered on the target. */
        const val FIT_CENTER = 16

        const val ANCHOR_LEFT = 1
        const val ANCHOR_TOP = 2
        const val ANCHOR_RIGHT = 3
        const val ANCHOR_BOTTOM = 4

        /** Over the target. */
        const val ANCHOR_OVER = 5
    }
}
