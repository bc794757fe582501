package com.ixbevia.coslove.widget.guideview

import android.view.View

/**
 * Builds a [Guide]: the view to highlight, the look of the mask and the components shown around
 * the target.
 */
class GuideBuilder {

    interface OnVisibilityChangedListener {
        fun onShown()

        fun onDismiss()
    }

    /**
     * Guide keeps this builder rather than a copy. Paddings, corner, target and touch flags are
     * read while the guide is shown.
     */
    internal var targetView: View? = null
    /**
     * 255 means a fully opaque mask by default.
     */
    internal var alpha = 255
    internal var corner = 0
    internal var paddingLeft = 0
    internal var paddingTop = 0
    internal var paddingRight = 0
    internal var paddingBottom = 0
    internal var outsideTouchable = false
    internal var autoDismiss = true
    /**
     * Opaque black; only its RGB parts are used.
     */
    internal var fullingColorId = 0xFF000000.toInt()
    /**
     * Components are added to the mask in this order.
     */
    internal val components = mutableListOf<Component>()
    internal var visibilityChangedListener: OnVisibilityChangedListener? = null

    private var built = false

    fun setTargetView(view: View?): GuideBuilder = apply { targetView = view }

    /**
     * Opacity of the mask, 0 to 255.
     */
    fun setAlpha(alpha: Int): GuideBuilder = apply { this.alpha = alpha.coerceIn(0, 255) }

    /**
     * The mask color without its alpha, which comes from [setAlpha].
     */
    fun setFullingColor(color: Int): GuideBuilder = apply { fullingColorId = color }

    /**
     * Corner radius of the highlighted hole, in dp.
     */
    fun setHighTargetCorner(corner: Int): GuideBuilder = apply { this.corner = corner }

    /**
     * Extra space around the target inside the hole, on every side, in dp.
     */
    fun setHighTargetPadding(padding: Int): GuideBuilder = apply {
        // Per-side setters called afterwards override one side only.
        paddingLeft = padding
        paddingTop = padding
        paddingRight = padding
        paddingBottom = padding
    }

    fun setHighTargetPaddingLeft(padding: Int): GuideBuilder = apply { paddingLeft = padding }

    fun setHighTargetPaddingTop(padding: Int): GuideBuilder = apply { paddingTop = padding }

    fun setHighTargetPaddingRight(padding: Int): GuideBuilder = apply { paddingRight = padding }

    fun setHighTargetPaddingBottom(padding: Int): GuideBuilder = apply { paddingBottom = padding }

    /**
     * When true, touches go through the mask to the views below it.
     */
    fun setOutsideTouchable(touchable: Boolean): GuideBuilder = apply { outsideTouchable = touchable }

    /**
     * When true (the default), any tap on the mask dismisses the guide.
     */
    fun setAutoDismiss(autoDismiss: Boolean): GuideBuilder = apply { this.autoDismiss = autoDismiss }

    fun addComponent(component: Component): GuideBuilder = apply { components.add(component) }

    fun setOnVisibilityChangedListener(listener: OnVisibilityChangedListener?): GuideBuilder = apply {
        visibilityChangedListener = listener
    }

    /**
     * A builder creates one guide.
     */
    fun createGuide(): Guide {
        // A second call throws IllegalStateException.
        check(!built) { "Already created, rebuild a new one." }
        built = true
        return Guide(this)
    }
}
