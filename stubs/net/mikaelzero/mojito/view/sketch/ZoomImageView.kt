/* Stand-in for Mojito's Sketch-based zoom view (net.mikaelzero.mojito), which Maven Central does not serve:
   an image view scaled by pinch or double tap and panned while zoomed. */
package net.mikaelzero.mojito.view.sketch

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

@SuppressLint("AppCompatCustomView", "ClickableViewAccessibility")
class ZoomImageView(context: Context) : ImageView(context) {
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            applyZoom(scaleX * detector.scaleFactor)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            applyZoom(if (scaleX > 1f) 1f else 2.5f)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (scaleX <= 1f) return false
            translationX = clampTranslation(translationX - distanceX * scaleX, width)
            translationY = clampTranslation(translationY - distanceY * scaleY, height)
            return true
        }
    })

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        parent?.requestDisallowInterceptTouchEvent(scaleX > 1f || event.pointerCount > 1)
        return true
    }

    private fun applyZoom(scale: Float) {
        val clamped = scale.coerceIn(1f, 4f)
        scaleX = clamped
        scaleY = clamped
        translationX = clampTranslation(translationX, width)
        translationY = clampTranslation(translationY, height)
    }

    private fun clampTranslation(value: Float, size: Int): Float {
        val limit = size * (scaleX - 1f) / 2f
        return value.coerceIn(-limit, limit)
    }
}
