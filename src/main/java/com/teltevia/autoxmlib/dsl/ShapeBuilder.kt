package com.teltevia.autoxmlib.dsl

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import kotlin.math.roundToInt

/**
 * Builds a rectangle [GradientDrawable] in code, as a `<shape>` xml would.
 *
 * Every length (corner radius, stroke width) is taken in dp and converted with the screen density;
 * colors are hex strings such as "#RRGGBB" or "#AARRGGBB". Each setter returns the builder, so calls
 * can be chained or used inside `apply`.
 */
class ShapeBuilder {

    /**
     * Held in px, already converted from dp by corner.
     */
    private var radius = 0f
    private var solidColor = Color.TRANSPARENT
    private var strokeWidth = 0f
    private var strokeColor = Color.TRANSPARENT
    private var gradientColors: IntArray? = null
    private var gradientAngle = 0

    /**
     * Fill color; text that is not a valid color leaves the fill transparent.
     */
    fun solid(colorString: String): ShapeBuilder {
        solidColor = parseColor(colorString)
        return this
    }

    /**
     * Same radius for all four corners, in dp.
     */
    fun corner(radius: Float): ShapeBuilder {
        // Converted when set: 8dp at density 3 is 24px.
        this.radius = dp2px(radius)
        return this
    }

    fun corner(radius: Int): ShapeBuilder = corner(radius.toFloat())

    /**
     * Border color and width in dp; a width of 0 draws no border.
     */
    fun stroke(colorString: String, width: Float): ShapeBuilder {
        strokeColor = parseColor(colorString)
        strokeWidth = dp2px(width)
        return this
    }

    /**
     * Linear gradient from [startColor] to [endColor]. [angle] must be a multiple of 45: 0 runs left
     * to right, 90 bottom to top, 180 right to left, 270 top to bottom. A gradient replaces the
     * solid fill.
     */
    fun gradient(angle: Int, startColor: String, endColor: String): ShapeBuilder {
        // Negative multiples are accepted too; -90 acts as 270. Any other angle throws
        // IllegalArgumentException.
        require(angle % 45 == 0) { "gradient angle must be a multiple of 45, got $angle" }
        gradientAngle = angle
        gradientColors = intArrayOf(parseColor(startColor), parseColor(endColor))
        return this
    }

    /**
     * Each call returns a new drawable, so one builder can back several views.
     */
    fun build(): Drawable {
        val colors = gradientColors
        val drawable = if (colors != null) {
            GradientDrawable(orientationOf(gradientAngle), colors)
        } else {
            // The solid color is used only when no gradient is set.
            GradientDrawable().apply { setColor(solidColor) }
        }
        drawable.shape = GradientDrawable.RECTANGLE
        if (strokeWidth > 0f) {
            // Rounded to whole pixels: 0.5dp at density 3 is 1.5px, which draws 2px.
            drawable.setStroke(strokeWidth.roundToInt(), strokeColor)
        }
        if (radius > 0f) {
            drawable.cornerRadius = radius
        }
        return drawable
    }


    private fun parseColor(colorString: String): Int {
        // trim lets " #FF0000 " parse. Any text Color.parseColor rejects becomes transparent.
        return runCatching { Color.parseColor(colorString.trim()) }.getOrDefault(Color.TRANSPARENT)
    }

    private fun dp2px(dp: Float): Float {
        // The system display metrics need no Context.
        return dp * Resources.getSystem().displayMetrics.density
    }
}

/**
 * Any angle that is not a multiple of 45, such as 30, runs left to right.
 */
internal fun orientationOf(angle: Int): GradientDrawable.Orientation {
    // The double modulo maps negative angles into 0..359, so -90 becomes 270 and gives TOP_BOTTOM.
    return when (((angle % 360) + 360) % 360) {
        45 -> GradientDrawable.Orientation.BL_TR
        90 -> GradientDrawable.Orientation.BOTTOM_TOP
        135 -> GradientDrawable.Orientation.BR_TL
        180 -> GradientDrawable.Orientation.RIGHT_LEFT
        225 -> GradientDrawable.Orientation.TR_BL
        270 -> GradientDrawable.Orientation.TOP_BOTTOM
        315 -> GradientDrawable.Orientation.TL_BR
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }
}
