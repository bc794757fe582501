/*
 * Draws its children into an offscreen layer and then erases a strip along each enabled edge with
 * a linear gradient, so the content fades there. The flags and widths are read once in init, and
 * dispatchDraw paints the children before the fades.
 */
package com.ixbevia.coslove.mvp.chat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ixbevia.coslove.R
import com.ixbevia.coslove.utils.kt.getDp2px

/**
 * Fades its children out towards the edges chosen by edge_position (flags: top 1, bottom 2,
 * left 4, right 8; all edges when unset), each over its own edge_width_* (20dp by default).
 */
class EdgeTransparentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Bit flags combined with or; for example, a value of 3 means top and bottom.
     */
    companion object {
        private const val TOP = 1
        private const val BOTTOM = 1 shl 1
        private const val LEFT = 1 shl 2
        private const val RIGHT = 1 shl 3
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        // DST_OUT erases the children where the gradient is opaque.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
    /**
     * Under DST_OUT only alpha matters: white erases fully and transparent leaves the content
     * untouched.
     */
    private val gradientColors = intArrayOf(Color.WHITE, Color.TRANSPARENT)
    private var position = TOP or BOTTOM or LEFT or RIGHT
    private var widthTop = 0f
    private var widthBottom = 0f
    private var widthLeft = 0f
    private var widthRight = 0f

    init {
        // A default of 20dp in pixels is used for any width not set in XML.
        val defWidth = getDp2px(20f).toFloat()
        val ta = context.obtainStyledAttributes(attrs, R.styleable.EdgeTransparentView)
        position = ta.getInt(R.styleable.EdgeTransparentView_edge_position, position)
        widthTop = ta.getDimension(R.styleable.EdgeTransparentView_edge_width_top, defWidth)
        widthBottom = ta.getDimension(R.styleable.EdgeTransparentView_edge_width_bottom, defWidth)
        widthLeft = ta.getDimension(R.styleable.EdgeTransparentView_edge_width_left, defWidth)
        widthRight = ta.getDimension(R.styleable.EdgeTransparentView_edge_width_right, defWidth)
        ta.recycle()
        setLayerType(LAYER_TYPE_HARDWARE, null)
        // Clears the ViewGroup default that marks the view as drawing nothing of its own.
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The fades must land on the same layer as the children; without saveLayer, DST_OUT would
        // also erase whatever lies behind this view.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        // An edge is drawn only if its flag is set and its width is positive, so a width of 0
        // turns that edge off.
        if (position and TOP != 0 && widthTop > 0) {
            drawEdge(canvas, 0f, 0f, 0f, widthTop, 0f, 0f, w, widthTop)
        }
        if (position and BOTTOM != 0 && widthBottom > 0) {
            // Example: with h = 800 and a bottom width of 60, the gradient runs from opaque at y
            // 800 to clear at y 740 over the strip 740 to 800.
            drawEdge(canvas, 0f, h, 0f, h - widthBottom, 0f, h - widthBottom, w, h)
        }
        if (position and LEFT != 0 && widthLeft > 0) {
            drawEdge(canvas, 0f, 0f, widthLeft, 0f, 0f, 0f, widthLeft, h)
        }
        if (position and RIGHT != 0 && widthRight > 0) {
            drawEdge(canvas, w, 0f, w - widthRight, 0f, w - widthRight, 0f, w, h)
        }
        // Restoring composites the layer, with its erased edges, back onto the canvas.
        canvas.restoreToCount(layer)
    }

    /**
     * Draws a gradient from opaque at (x0, y0) to transparent at (x1, y1) over the given rect.
     */
    private fun drawEdge(
        canvas: Canvas,
        x0: Float, y0: Float, x1: Float, y1: Float,
        left: Float, top: Float, right: Float, bottom: Float
    ) {
        // A new shader is built for each edge on every draw, because each edge has its own
        // direction and extent.
        paint.shader = LinearGradient(x0, y0, x1, y1, gradientColors, null, Shader.TileMode.CLAMP)
        canvas.drawRect(left, top, right, bottom, paint)
    }
}
