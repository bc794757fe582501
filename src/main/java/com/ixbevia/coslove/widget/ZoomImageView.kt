/*
 * The drawn image matrix is the product of two: baseMatrix fits the drawable centered in the
 * padded area, and suppMatrix holds the user's zoom and pan on top of it. Every change to
 * suppMatrix goes through applyMatrix, which combines them, pushes the image back into bounds and
 * sets the result on the view. A new drawable or a size change rebuilds the fit and clears the
 * zoom.
 */
package com.ixbevia.coslove.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view for previewing a picture: the image starts fitted in the center, can be pinched
 * between 1x and [maxScale], dragged while zoomed, and a double tap toggles between 1x and
 * [doubleTapScale]. Clicks and long clicks still reach the listeners set on the view.
 */
class ZoomImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var maxScale = 4f
    var doubleTapScale = 2f

    private val baseMatrix = Matrix()
    private val suppMatrix = Matrix()
    private val drawMatrix = Matrix()
    private val rect = RectF()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val current = currentScale()
            var factor = detector.scaleFactor
            // Clamps the combined scale, then turns it back into a factor. At 3.5x, a detector
            // factor of 1.5 would reach 5.25, so the target becomes 4 and the applied factor is
            // 4/3.5, about 1.14.
            val target = (current * factor).coerceIn(1f, maxScale)
            factor = target / current
            suppMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // At 1x the image already fits, so the drag is refused and the parent keeps the
            // gesture. Once zoomed, the view takes the drag and asks the parent not to intercept
            // until up or cancel.
            if (currentScale() <= 1f) return false
            suppMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            parent?.requestDisallowInterceptTouchEvent(true)
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onLongPress(e: MotionEvent) {
            performLongClick()
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val current = currentScale()
            // Any zoom above 1x returns to 1x, and 1x goes to doubleTapScale. Scaling is centered
            // on the tap point, and applyMatrix then corrects the position.
            val target = if (current > 1f) 1f else doubleTapScale
            suppMatrix.postScale(target / current, target / current, e.x, e.y)
            applyMatrix()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        resetMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetMatrix()
    }

    private fun resetMatrix() {
        val d = drawable ?: return
        val viewW = (width - paddingLeft - paddingRight).toFloat()
        val viewH = (height - paddingTop - paddingBottom).toFloat()
        val dw = d.intrinsicWidth.toFloat()
        val dh = d.intrinsicHeight.toFloat()
        if (viewW <= 0 || viewH <= 0 || dw <= 0 || dh <= 0) return
        baseMatrix.reset()
        baseMatrix.setRectToRect(RectF(0f, 0f, dw, dh), RectF(0f, 0f, viewW, viewH), Matrix.ScaleToFit.CENTER)
        suppMatrix.reset()
        applyMatrix()
    }

    private fun currentScale(): Float {
        val values = FloatArray(9)
        suppMatrix.getValues(values)
        // The x scale of suppMatrix alone gives the user zoom, because every postScale here uses
        // equal x and y factors and no rotation is applied.
        return values[Matrix.MSCALE_X]
    }

    /**
     * Keeps the zoomed image covering the view where it can, and centered where it is smaller.
     */
    private fun applyMatrix() {
        val d = drawable ?: return
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(suppMatrix)
        rect.set(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        drawMatrix.mapRect(rect)
        val viewW = (width - paddingLeft - paddingRight).toFloat()
        val viewH = (height - paddingTop - paddingBottom).toFloat()
        // Each axis is handled alone: a side no wider than the view is centered, and otherwise any
        // gap at an edge is closed. For example, a 1500 px wide image in a 1000 px view with its
        // left edge at 100 shifts by -100.
        val dx = when {
            rect.width() <= viewW -> (viewW - rect.width()) / 2 - rect.left
            rect.left > 0 -> -rect.left
            rect.right < viewW -> viewW - rect.right
            else -> 0f
        }
        val dy = when {
            rect.height() <= viewH -> (viewH - rect.height()) / 2 - rect.top
            rect.top > 0 -> -rect.top
            rect.bottom < viewH -> viewH - rect.bottom
            else -> 0f
        }
        // The correction also goes into suppMatrix, so the next gesture starts from the corrected
        // position.
        suppMatrix.postTranslate(dx, dy)
        drawMatrix.postTranslate(dx, dy)
        imageMatrix = drawMatrix
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        if (!scaleDetector.isInProgress) gestureDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            parent?.requestDisallowInterceptTouchEvent(false)
        }
        // Consumes every event so that later moves, up and double taps reach the detectors. Clicks
        // arrive only through the detector's performClick.
        return true
    }
}
