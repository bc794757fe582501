/*
 * Configures an image load to decode an SVGA animation, then either plays it or shows it at rest.
 * With play set, the drawable is started, and when playback finishes voiceView's addSvgaRunnable
 * is posted on its addSvgaHandler. Without play, the drawable takes the image view's scale type
 * and is stepped to its final frame without playing.
 */
package com.ixbevia.coslove.mvp.live.chatworld.view

import com.teltevia.glidedslib.ImageOptions
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity

internal class FeaturesVoiceViewCreateSvgaClosure(
    private val play: Boolean,
    private val svgaImage: SVGAImageView,
    private val voiceView: FeaturesVoiceView
) : (ImageOptions) -> Unit {
    override fun invoke(loadImage: ImageOptions) {
        loadImage.asSvga()
        loadImage.onSvgaSuccess { entity: SVGAVideoEntity, width: Int, height: Int, svgaDrawable: SVGADrawable ->
            if (play) {
                svgaImage.setImageDrawable(svgaDrawable)
                svgaImage.startAnimation()
                svgaImage.callback = object : SVGACallback {
                    override fun onFinished() {
                        // Posting makes the runnable run from the handler's queue after this
                        // callback returns, not inside it.
                        voiceView.addSvgaHandler.post(voiceView.addSvgaRunnable)
                        //回调播放完成
                    }

                    override fun onPause() {
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(i: Int, v: Double) {
                    }
                }
            } else {
                svgaDrawable.scaleType = svgaImage.scaleType
                svgaImage.setImageDrawable(svgaDrawable)
                // frames - 1 is the index of the final frame, and false keeps the animation from
                // playing on from it.
                svgaImage.stepToFrame(entity.frames - 1, false)
            }
        }
    }
}
