/*
 * Draws its background with one GradientDrawable whose color, corner radius and stroke come from
 * XML attributes; setBgSelector reapplies them whenever a setter changes one. When
 * isRadiusHalfHeight is set, each layout sets the radius to half the height, giving a pill. When
 * isWidthHeightEqual is set, measuring forces both sides to the larger of the last laid-out width
 * and height, giving a square that a half-height radius turns into a circle.
 */
package com.ixbevia.coslove.widget.slidetab

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ixbevia.coslove.R

/**
 * A message count or dot: text on a rounded, optionally stroked background that can be a circle
 * (equal width and height) or a pill (radius half the height).
 */
class MsgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val gradientDrawable = GradientDrawable()
    private var backgroundColor: Int
    private var cornerRadius: Int
    private var strokeWidth: Int
    private var strokeColor: Int
    private var isRadiusHalfHeight: Boolean
    private var isWidthHeightEqual: Boolean

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MsgView)
        backgroundColor = ta.getColor(R.styleable.MsgView_mv_backgroundColor, Color.TRANSPARENT)
        cornerRadius = ta.getDimensionPixelSize(R.styleable.MsgView_mv_cornerRadius, 0)
        strokeWidth = ta.getDimensionPixelSize(R.styleable.MsgView_mv_strokeWidth, 0)
        strokeColor = ta.getColor(R.styleable.MsgView_mv_strokeColor, Color.TRANSPARENT)
        isRadiusHalfHeight = ta.getBoolean(R.styleable.MsgView_mv_isRadiusHalfHeight, false)
        isWidthHeightEqual = ta.getBoolean(R.styleable.MsgView_mv_isWidthHeightEqual, false)
        ta.recycle()
        // Applied once here so the XML values show before the first layout.
        setBgSelector()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // width and height are from the previous layout, so the first pass measures normally and
        // later passes square the view: a 30 by 20 view is remeasured at exactly 30 by 30.
        if (isWidthHeightEqual && width > 0 && height > 0) {
            val max = maxOf(width, height)
            val spec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY)
            super.onMeasure(spec, spec)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (isRadiusHalfHeight) {
            // A height of 20 px gives a radius of 10; the else branch reapplies the stored radius.
            setCornerRadius(height / 2)
        } else {
            setBgSelector()
        }
    }

    /**
     * Overridden so the color goes into the gradient drawable instead of replacing it as the
     * background.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundColor = color
        setBgSelector()
    }

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius
        setBgSelector()
    }

    fun setStrokeWidth(width: Int) {
        strokeWidth = width
        setBgSelector()
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        setBgSelector()
    }

    fun setIsRadiusHalfHeight(value: Boolean) {
        isRadiusHalfHeight = value
        // These flags act in onMeasure and onLayout, hence requestLayout instead of setBgSelector.
        requestLayout()
    }

    fun setIsWidthHeightEqual(value: Boolean) {
        isWidthHeightEqual = value
        requestLayout()
    }

    private fun setBgSelector() {
        gradientDrawable.setColor(backgroundColor)
        gradientDrawable.cornerRadius = cornerRadius.toFloat()
        gradientDrawable.setStroke(strokeWidth, strokeColor)
        background = gradientDrawable
    }
}
