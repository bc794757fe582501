/*
 * SVGA playback listener that hides its view once playback finishes; pause, repeat and step events
 * do nothing.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import android.view.View
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView

class HeartMomentsBottomShatterInitDataInvokeLambdaInlinedAddListenerDefaultClosure2x1x1(private val view: SVGAImageView) :
    SVGACallback {
    override fun onPause() {
    }

    override fun onFinished() {
        // GONE rather than INVISIBLE, so the view stops taking layout space.
        view.visibility = View.GONE
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
}
