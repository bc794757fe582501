package com.ixbevia.coslove.interplater

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

/**
 * A spring that overshoots the end and settles on it: a sine of period [factor] damped by 2^(-10x).
 * A smaller factor springs more often.
 */
class SpringScaleInterpolator(private val factor: Float) : Interpolator {
    override fun getInterpolation(input: Float): Float {
        // At 0 it gives sin(-π/2) = -1, so 0; at 1 it is within 2^-10 ≈ 0.001 of 1.
        return (2.0.pow(-10.0 * input) * sin((input - factor / 4) * (2 * PI) / factor) + 1).toFloat()
    }
}
