package com.ixbevia.coslove.interplater

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

/**
 * A spring for translations: a sine of period [factor] around the end value, damped by
 * 2^(-[damping]x), so a larger damping settles sooner.
 */
class SpringTranInterpolator(private val factor: Float, private val damping: Float = 10f) : Interpolator {
    override fun getInterpolation(input: Float): Float {
        // At 0 the value is 0. At 1 it can still be off by up to 2^-damping: about 0.001 for 10,
        // up to 0.25 for 2.
        return (2.0.pow(-damping.toDouble() * input) * sin((input - factor / 4) * (2 * PI) / factor) + 1).toFloat()
    }
}
