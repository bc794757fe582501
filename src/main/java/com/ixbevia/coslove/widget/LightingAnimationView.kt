/*
 * Draws a slanted band of gradient light over the view and moves it across with a ValueAnimator.
 * The constructor reads the styled attributes once. onSizeChanged builds the rounded clip and a
 * LinearGradient the width of the band. onDraw then shifts that gradient with a reused matrix
 * according to progress, which the animator's listener sets. Attaching or becoming visible calls
 * start, detaching or hiding calls stop, and nothing is drawn while no animator exists or before
 * the first size change.
 */
package com.ixbevia.coslove.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.ixbevia.coslove.R

/**
 * A band of light that sweeps across the view (used over buttons and cards as a shine).
 *
 * Attributes: `la_colors` (a color array resource, transparent-white-transparent by default),
 * `la_positions` (a float array resource), `la_w` (band width), `la_k` (slope of the band, dy/dx),
 * `la_radius` (corner radius of the clip), `la_duration` (ms per sweep), `la_delay` (ms between
 * sweeps), `la_repeat` (sweeps, -1 for endless) and `la_play_mode` (0 restart, 1 reverse).
 */
class LightingAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var colors = intArrayOf(Color.TRANSPARENT, 0x99FFFFFF.toInt(), Color.TRANSPARENT)
    private var positions: FloatArray? = null
    private var bandWidth: Float
    private var k: Float
    private var radius: Float
    private var sweepDuration: Long
    private var delay: Long
    private var repeat: Int
    private var playMode: Int

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clipPath = Path()
    private val rect = RectF()
    private val shaderMatrix = Matrix()
    private var shader: LinearGradient? = null
    private var progress = 0f
    private var animator: ValueAnimator? = null

    init {
        val density = resources.displayMetrics.density
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LightingAnimationView)
        // A color array with fewer than two entries, or one that fails to load, leaves the default
        // colors in place, since LinearGradient needs at least two.
        ta.getResourceId(R.styleable.LightingAnimationView_la_colors, 0).takeIf { it != 0 }?.let { id ->
            runCatching { resources.getIntArray(id) }.getOrNull()?.takeIf { it.size >= 2 }?.let { colors = it }
        }
        ta.getResourceId(R.styleable.LightingAnimationView_la_positions, 0).takeIf { it != 0 }?.let { id ->
            runCatching { resources.obtainTypedArray(id) }.getOrNull()?.let { arr ->
                positions = FloatArray(arr.length()) { arr.getFloat(it, 0f) }
                arr.recycle()
            }
        }
        bandWidth = ta.getDimension(R.styleable.LightingAnimationView_la_w, 40 * density)
        k = ta.getFloat(R.styleable.LightingAnimationView_la_k, 1f)
        radius = ta.getDimension(R.styleable.LightingAnimationView_la_radius, 0f)
        sweepDuration = ta.getInt(R.styleable.LightingAnimationView_la_duration, 1500).toLong()
        delay = ta.getInt(R.styleable.LightingAnimationView_la_delay, 1000).toLong()
        repeat = ta.getInt(R.styleable.LightingAnimationView_la_repeat, -1)
        playMode = ta.getInt(R.styleable.LightingAnimationView_la_play_mode, 0)
        ta.recycle()
        // Positions must pair one to one with colors; otherwise they are dropped and the gradient
        // spaces the colors evenly.
        if (positions?.size != colors.size) positions = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // The gradient runs across the band, perpendicular to its slope.
        val dx = bandWidth
        val dy = -bandWidth * k
        // CLAMP repeats the end colors past the gradient's span, so with transparent ends, as by
        // default, only the band itself shows over the rest of the view.
        shader = LinearGradient(0f, 0f, dx, dy, colors, positions, Shader.TileMode.CLAMP)
        paint.shader = shader
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (!isAttachedToWindow) return
        if (visibility == VISIBLE) start() else stop()
    }

    fun start() {
        // isStarted is already true during the start delay, so repeated attach and visibility
        // calls never stack animators.
        if (animator?.isStarted == true) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // One run is the sweep plus the pause, and startDelay also adds the pause once before
            // the first run.
            duration = sweepDuration + delay
            startDelay = delay
            interpolator = LinearInterpolator()
            // repeatCount counts runs after the first, so la_repeat 2 gives three sweeps.
            repeatCount = if (repeat < 0) ValueAnimator.INFINITE else repeat
            repeatMode = if (playMode == 1) ValueAnimator.REVERSE else ValueAnimator.RESTART
            addUpdateListener {
                // Maps the run's fraction onto the sweep and then holds at 1 for the pause. With a
                // 1500 ms sweep and a 1000 ms delay, a value of 0.3 gives 0.3 × 2500 / 1500 = 0.5,
                // and from 0.6 on, progress stays 1 with the band past the right edge. The
                // coercion keeps a zero sweep from dividing by zero.
                progress = ((it.animatedValue as Float) * (sweepDuration + delay) /
                        sweepDuration.coerceAtLeast(1L)).coerceAtMost(1f)
                invalidate()
            }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        // Resetting and redrawing makes the band vanish at once, because onDraw draws nothing
        // while animator is null.
        progress = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (shader == null || width == 0 || height == 0 || animator == null) return
        // The band starts fully left of the view (including its slant) and ends fully right.
        val slant = height / (if (k == 0f) Float.MAX_VALUE else k)
        val start = -bandWidth - kotlin.math.abs(slant)
        val end = width + kotlin.math.abs(slant)
        // Example: width 300, height 100, k 1 and band 40 give slant 100, start -140 and end 400;
        // progress 0.5 puts the gradient's origin at x 130 on the bottom edge.
        val x = start + (end - start) * progress
        shaderMatrix.reset()
        shaderMatrix.setTranslate(x, height.toFloat())
        shader?.setLocalMatrix(shaderMatrix)
        canvas.save()
        canvas.clipPath(clipPath)
        canvas.drawRect(rect, paint)
        canvas.restore()
    }
}
