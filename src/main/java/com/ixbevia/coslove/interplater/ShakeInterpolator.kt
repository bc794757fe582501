/*
 * Maps animation progress to one full cosine period scaled by 1/130, so the output swings between
 * about +0.0077 and -0.0077 and ends where it started.
 */
package com.ixbevia.coslove.interplater

import android.view.animation.LinearInterpolator
import kotlin.math.PI
import kotlin.math.cos

class ShakeInterpolator : LinearInterpolator() {
    override fun getInterpolation(input: Float): Float {
        val x = 2 * PI * input
        return (cos(x) / 130).toFloat()
    }

}
