/*
 * addListener builds an SVGACallback from lambdas and installs it on the view. The other functions
 * pause playback, start it or drop the callback. Each one does nothing on a null view.
 */
package com.ixbevia.coslove.utils.kt

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView

/**
 * The callback is returned even for a null view. The lambdas are crossinline because they run
 * inside the object.
 */
inline fun SVGAImageView?.addListener(

    crossinline onFinished: () -> Unit = {},
    crossinline onPause: () -> Unit = {},
    crossinline onRepeat: () -> Unit = {},
    crossinline onStep: (Int, Double) -> Unit = { _, _ -> },
): SVGACallback {
    return object : SVGACallback {
        override fun onFinished() {
            onFinished()
        }

        override fun onPause() {
            onPause()
        }

        override fun onRepeat() {
            onRepeat()
        }

        override fun onStep(frame: Int, percentage: Double) {
            onStep(frame, percentage)
        }
    }.also {
        this?.callback = it
    }
}

fun SVGAImageView?.onDetachedFromWindow() {
    this?.pauseAnimation()
}

fun SVGAImageView?.onAttachedToWindow() {
    this?.startAnimation()
}

fun SVGAImageView?.clearListener() {
    this?.callback = null
}
