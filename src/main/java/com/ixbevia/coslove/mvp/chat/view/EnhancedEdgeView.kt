/*
 * Fades the edges of each child drawn in this layout by erasing child pixels near the chosen
 * sides. Each side has a size, a bit in an enable mask and a paint whose linear gradient is
 * rebuilt by updateEdgePaints after any size, opacity or gradient change. drawChild draws each
 * child into its own offscreen layer, and drawEdges then paints the enabled sides with DST_OUT so
 * the gradient's alpha cuts into that child. Sizes come from XML or the setters, or are animated
 * one side at a time.
 */
package com.ixbevia.coslove.mvp.chat.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.ixbevia.coslove.R
import com.ixbevia.coslove.utils.kt.getDp2px

class EnhancedEdgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Edge indices serve as slots in edgePaints and edgeSizes and as bit positions in
     * enabledEdges, so they must stay within 0..3.
     */
    companion object {
        const val TOP = 0
        const val BOTTOM = 1
        const val LEFT = 2
        const val RIGHT = 3
    }

    /**
     * DST_OUT scales the child by one minus the paint's alpha, so opaque gradient parts erase the
     * child and transparent parts leave it as is.
     */
    private val edgePaints = Array(4) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }
    }

    private val edgeSizes = FloatArray(4)
    /**
     * Bit (1 shl edge) is set when an edge is on, so TOP and LEFT together give 5.
     */
    private var enabledEdges = 0
    private var gradientColors = intArrayOf(Color.WHITE, Color.TRANSPARENT)
    private var gradientPositions = floatArrayOf(0f, 1f)
    private var edgeOpacity = 1f
    /**
     * Preferred fade length in pixels; updateEdgePaints caps it at 95% of each edge's size.
     */
    private var gradientSize = getDp2px(30f) // 渐变区域大小

    /**
     * Set in onSizeChanged and used as the layer bounds and rectangle lengths; 0 until the first
     * layout.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // Each side defaults to 0, and only a positive size sets its bit, so sides without a size
        // stay disabled.
        context.obtainStyledAttributes(attrs, R.styleable.EnhancedEdgeView).apply {
            edgeSizes[TOP] = getDimension(R.styleable.EnhancedEdgeView_edge_size_top, 0f)
            if (edgeSizes[TOP] > 0) enabledEdges = enabledEdges or (1 shl TOP)

            edgeSizes[BOTTOM] = getDimension(R.styleable.EnhancedEdgeView_edge_size_bottom, 0f)
            if (edgeSizes[BOTTOM] > 0) enabledEdges = enabledEdges or (1 shl BOTTOM)

            edgeSizes[LEFT] = getDimension(R.styleable.EnhancedEdgeView_edge_size_left, 0f)
            if (edgeSizes[LEFT] > 0) enabledEdges = enabledEdges or (1 shl LEFT)

            edgeSizes[RIGHT] = getDimension(R.styleable.EnhancedEdgeView_edge_size_right, 0f)
            if (edgeSizes[RIGHT] > 0) enabledEdges = enabledEdges or (1 shl RIGHT)

            edgeOpacity = getFloat(R.styleable.EnhancedEdgeView_edge_opacity, 1f)
            gradientSize = getDimension(
                R.styleable.EnhancedEdgeView_gradient_size, getDp2px(30f)
            )
            recycle()
        }
        updateEdgePaints()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        updateEdgePaints()
    }

    private fun updateEdgePaints() {
        edgePaints.forEachIndexed { index, paint ->
            val size = edgeSizes[index]
            // Capping the fade leaves a fully erased band nearest the edge. With size 100 px and
            // gradientSize 90 px, y 0..10 is fully erased and y 10..100 fades. With size 40 px the
            // fade shrinks to 38 px, covering y 2..40.
            if (size > 0 && isEdgeEnabled(index)) {

                // 计算实际可用的渐变区域大小
                val actualGradientSize = gradientSize.coerceAtMost(size * 0.95f)

                // All four gradients are built as if the edge were at the top or left, running
                // from size minus the fade to size. drawEdges rotates the canvas for BOTTOM and
                // RIGHT so the same shader lands on the far side.
                val shader: Shader = when (index) {
                    TOP    -> // 从上边缘渐变到纯透明
                        LinearGradient(
                            0f, size - actualGradientSize, // 从 size - actualGradientSize 处开始渐变
                            0f, size,                      // 到size处结束
                            gradientColors, gradientPositions, Shader.TileMode.CLAMP
                        )

                    BOTTOM -> // 从下边缘渐变到纯透明
                        LinearGradient(
                            0f, size - actualGradientSize, 0f, size, gradientColors, gradientPositions, Shader.TileMode.CLAMP
                        )

                    LEFT   -> // 从左边缘渐变到纯透明
                        LinearGradient(
                            size - actualGradientSize, 0f, size, 0f, gradientColors, gradientPositions, Shader.TileMode.CLAMP
                        )

                    RIGHT  -> // 从右边缘渐变到纯透明
                        LinearGradient(
                            size - actualGradientSize, 0f, size, 0f, gradientColors, gradientPositions, Shader.TileMode.CLAMP
                        )

                    else   -> return@forEachIndexed
                }

                paint.shader = shader
                // Paint alpha scales the gradient's alpha, so opacity 0.5 gives 127 and roughly
                // halves the child's alpha instead of clearing it.
                paint.alpha = (255 * edgeOpacity).toInt()
            } else {
                paint.shader = null
            }
        }
    }

    /**
     * A fresh layer per child lets DST_OUT erase only that child, not the background or earlier
     * siblings. The layer must be saved before the child is drawn and restored after the edges.
     */
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val saveCount = canvas.saveLayer(
            0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(), null
        )

        val result = super.drawChild(canvas, child, drawingTime)

        drawEdges(canvas)

        canvas.restoreToCount(saveCount)
        return result
    }

    private fun drawEdges(canvas: Canvas) {
        // 绘制上边缘
        if (isEdgeEnabled(TOP)) {
            canvas.drawRect(0f, 0f, viewWidth.toFloat(), edgeSizes[TOP], edgePaints[TOP])
        }

        // 绘制下边缘
        if (isEdgeEnabled(BOTTOM)) {
            val saveCount = canvas.save()
            // Rotating 180 degrees about the centre moves the top strip onto the bottom and flips
            // the gradient with it. In a 1000 px tall view with size 100, y 0..100 lands on
            // 900..1000, fully erased at the bottom edge.
            canvas.rotate(180f, viewWidth / 2f, viewHeight / 2f)
            canvas.drawRect(0f, 0f, viewWidth.toFloat(), edgeSizes[BOTTOM], edgePaints[BOTTOM])
            canvas.restoreToCount(saveCount)
        }

        // 绘制左边缘
        if (isEdgeEnabled(LEFT)) {
            val saveCount = canvas.save()
            // The rect at x in 0..size already sits on the view's left edge, with the gradient
            // fading inward along x, so no rotation is needed.
            canvas.drawRect(0f, 0f, edgeSizes[LEFT], viewHeight.toFloat(), edgePaints[LEFT])
            canvas.restoreToCount(saveCount)
        }

        // 绘制右边缘
        if (isEdgeEnabled(RIGHT)) {
            val saveCount = canvas.save()
            // Same turn as BOTTOM, carrying the left strip 0..size onto width minus size..width.
            canvas.rotate(180f, viewWidth / 2f, viewHeight / 2f)
            canvas.drawRect(0f, 0f, edgeSizes[RIGHT], viewHeight.toFloat(), edgePaints[RIGHT])
            canvas.restoreToCount(saveCount)
        }
    }

    private fun isEdgeEnabled(edge: Int): Boolean {
        return (enabledEdges and (1 shl edge)) != 0
    }

    /**
     * Edge must be 0..3 or the array access throws. A positive size enables the edge, and zero or
     * less disables it. A running animation on the same edge overwrites this value on its next
     * frame.
     */
    fun setEdgeSize(edge: Int, size: Float) {
        if (edgeSizes[edge] != size) {
            edgeSizes[edge] = size
            enabledEdges = if (size > 0) {
                enabledEdges or (1 shl edge)
            } else {
                enabledEdges and (1 shl edge).inv()
            }
            updateEdgePaints()
            invalidate()
        }
    }

    fun getEdgeSize(edge: Int): Float {
        return edgeSizes[edge]
    }

    /**
     * Opacity 1.5 becomes 1, and -0.2 becomes 0, which means no erase.
     */
    fun setEdgeOpacity(opacity: Float) {
        edgeOpacity = opacity.coerceIn(0f, 1f)
        updateEdgePaints()
        invalidate()
    }

    // 设置渐变区域大小
    fun setGradientSize(size: Float) {
        gradientSize = size
        updateEdgePaints()
        invalidate()
    }


    /**
     * Only one edge animates at a time; these hold null and -1 when idle.
     */
    private var currentAnimator: ValueAnimator? = null
    private var currentAnimatorEdge = -1

    /**
     * 动态调整边缘大小的动画方法
     * @param edge 要调整的边缘（TOP/BOTTOM/LEFT/RIGHT）
     * @param targetSize 目标大小
     * @param duration 动画持续时间（毫秒）
     */
    fun animateEdgeSize(edge: Int, targetSize: Float, duration: Long = 200) {
        // 参数校验
        if (edge !in 0..3) return
        // An out-of-range edge is ignored here, whereas setEdgeSize throws.
        if (targetSize == edgeSizes[edge]) return

        // 同一边缘已有动画时直接返回
        if (currentAnimator != null && currentAnimatorEdge == edge) {
            // A new target for an edge that is already animating is dropped until the running
            // animation ends.
            return
        }

        // 取消旧动画
        currentAnimator?.cancel()
        // This is set after cancel because cancelling a running ValueAnimator also fires
        // onAnimationEnd, which snaps the old edge to its target and resets this field to -1.
        currentAnimatorEdge = edge

        // 确保边缘启用
        if (targetSize > 0 && !isEdgeEnabled(edge)) {
            enabledEdges = enabledEdges or (1 shl edge)
        }

        // 创建新动画
        ValueAnimator.ofFloat(edgeSizes[edge], targetSize).apply {
            this.duration = duration
            addUpdateListener { animation ->
                edgeSizes[edge] = animation.animatedValue as Float

                // 中间值处理（避免动画过程中突然禁用）
                if (edgeSizes[edge] > 0 && !isEdgeEnabled(edge)) {
                    // The bit stays set while shrinking toward 0; only onAnimationEnd turns it
                    // off.
                    enabledEdges = enabledEdges or (1 shl edge)
                }

                updateEdgePaints()
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // This also runs after cancel, so a cancelled animation still jumps straight to
                // its target size.
                override fun onAnimationEnd(animation: Animator) {
                    // 最终状态校正
                    edgeSizes[edge] = targetSize

                    // 最终大小为 0 时禁用该边缘
                    if (edgeSizes[edge] <= 0) {
                        enabledEdges = enabledEdges and (1 shl edge).inv()
                    }

                    updateEdgePaints()
                    invalidate()
                    // Clearing these lets the next animateEdgeSize call proceed for any edge.
                    currentAnimator = null
                    currentAnimatorEdge = -1
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }.also { currentAnimator = it }
    }
}
