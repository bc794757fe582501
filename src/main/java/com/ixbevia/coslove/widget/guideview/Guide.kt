/*
 * Shows a guide by adding a full-size MaskView to the activity's decor view, and removes it in
 * dismiss, telling the builder's visibility listener each time. The mask paints the builder's
 * color at its alpha over the whole screen, then clears a rounded rectangle around the target
 * view, padded in dp. In each layout pass it recomputes that rectangle in its own coordinates and
 * places every component beside or over it by anchor, fit position and dp offsets. Builder flags
 * decide whether touches are swallowed or passed through and whether they dismiss the guide.
 */
package com.ixbevia.coslove.widget.guideview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A mask over the whole activity with a hole around the target view and the components of its
 * [GuideBuilder] placed around that hole.
 */
class Guide internal constructor(private val builder: GuideBuilder) {

    private var maskView: MaskView? = null

    fun isShowing(): Boolean = maskView?.parent != null

    /**
     * Shows the guide over the activity's content; nothing happens without an activity or when it
     * is already showing.
     */
    fun show(activity: Activity?) {
        if (activity == null || activity.isFinishing || isShowing()) return
        val decor = activity.window.decorView as? ViewGroup ?: return
        val mask = MaskView(activity, builder)
        val inflater = LayoutInflater.from(activity)
        // Component views are added before the mask is attached, so the first layout pass already
        // places them.
        builder.components.forEach { component ->
            mask.addComponent(component, component.getView(inflater))
        }
        decor.addView(mask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        maskView = mask
        builder.visibilityChangedListener?.onShown()
    }

    fun dismiss() {
        val mask = maskView ?: return
        // Cleared before removing the view, so a second call, such as a posted one plus a later
        // touch, returns early and the listener hears onDismiss once.
        maskView = null
        (mask.parent as? ViewGroup)?.removeView(mask)
        builder.visibilityChangedListener?.onDismiss()
    }

    @SuppressLint("ViewConstructor")
    private inner class MaskView(context: Context, private val config: GuideBuilder) : FrameLayout(context) {

        private val density = context.resources.displayMetrics.density
        private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        private val targetRect = RectF()
        private val location = IntArray(2)
        private val selfLocation = IntArray(2)
        private val componentList = mutableListOf<Pair<Component, View>>()

        init {
            // A ViewGroup skips onDraw by default; this turns drawing on so the mask and hole are
            // painted.
            setWillNotDraw(false)
            // With a software layer the CLEAR paint erases pixels of this view only, leaving the
            // hole transparent over the activity below.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            val base = config.fullingColorId
            // The builder's alpha replaces the color's own alpha; for example, alpha 153 over
            // black gives a 60 percent black mask.
            maskPaint.color = Color.argb(config.alpha, Color.red(base), Color.green(base), Color.blue(base))
        }

        fun addComponent(component: Component, view: View) {
            componentList.add(component to view)
            val lp = view.layoutParams
            addView(
                view,
                LayoutParams(
                    lp?.width ?: LayoutParams.WRAP_CONTENT,
                    lp?.height ?: LayoutParams.WRAP_CONTENT
                )
            )
        }

        private fun dp(value: Int) = value * density

        private fun updateTargetRect() {
            val target = config.targetView
            if (target == null) {
                targetRect.setEmpty()
                return
            }
            // Both locations are in window coordinates, so subtracting gives the target relative
            // to the mask: a target at (40, 300) and a mask at (0, 0), with padding 8 dp at
            // density 2, give left 24 and top 284.
            target.getLocationInWindow(location)
            getLocationInWindow(selfLocation)
            val left = (location[0] - selfLocation[0]).toFloat()
            val top = (location[1] - selfLocation[1]).toFloat()
            targetRect.set(
                left - dp(config.paddingLeft),
                top - dp(config.paddingTop),
                left + target.width + dp(config.paddingRight),
                top + target.height + dp(config.paddingBottom)
            )
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            // FrameLayout's own layout is not run, so every child is placed only by this loop,
            // using the size FrameLayout measured.
            updateTargetRect()
            componentList.forEach { (component, view) ->
                val w = view.measuredWidth
                val h = view.measuredHeight
                var x: Float
                var y: Float
                // For example, ANCHOR_TOP with FIT_CENTER, a 200 px wide view and a hole from x
                // 100 to 300 give x 100, with y just above the hole's top. ANCHOR_BOTTOM and any
                // unknown anchor take the else branch.
                when (component.getAnchor()) {
                    Component.ANCHOR_LEFT -> {
                        x = targetRect.left - w
                        y = fitVertical(component, h)
                    }
                    Component.ANCHOR_TOP -> {
                        x = fitHorizontal(component, w)
                        y = targetRect.top - h
                    }
                    Component.ANCHOR_RIGHT -> {
                        x = targetRect.right
                        y = fitVertical(component, h)
                    }
                    Component.ANCHOR_OVER -> {
                        x = fitHorizontal(component, w)
                        y = fitVertical(component, h)
                    }
                    else -> {
                        x = fitHorizontal(component, w)
                        y = targetRect.bottom
                    }
                }
                // Offsets are added after anchoring, and the float position is truncated to whole
                // pixels.
                x += dp(component.getXOffset())
                y += dp(component.getYOffset())
                view.layout(x.toInt(), y.toInt(), x.toInt() + w, y.toInt() + h)
            }
        }

        /**
         * Any fit position other than FIT_END or FIT_CENTER aligns with the start edge.
         */
        private fun fitHorizontal(component: Component, w: Int): Float = when (component.getFitPosition()) {
            Component.FIT_END -> targetRect.right - w
            Component.FIT_CENTER -> targetRect.centerX() - w / 2f
            else -> targetRect.left
        }

        private fun fitVertical(component: Component, h: Int): Float = when (component.getFitPosition()) {
            Component.FIT_END -> targetRect.bottom - h
            Component.FIT_CENTER -> targetRect.centerY() - h / 2f
            else -> targetRect.top
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
            // An empty rectangle, when there is no target, leaves the whole screen masked with no
            // hole.
            if (!targetRect.isEmpty) {
                val radius = dp(config.corner)
                canvas.drawRoundRect(targetRect, radius, radius, erasePaint)
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (config.outsideTouchable) {
                // The touch goes on to the views below; the guide closes after it.
                if (event.action == MotionEvent.ACTION_DOWN && config.autoDismiss) post { dismiss() }
                return false
            }
            if (event.action == MotionEvent.ACTION_UP && config.autoDismiss) {
                dismiss()
            }
            // Consuming every event, ACTION_DOWN included, keeps touches from the views below and
            // makes this view receive the matching ACTION_UP.
            return true
        }
    }
}
