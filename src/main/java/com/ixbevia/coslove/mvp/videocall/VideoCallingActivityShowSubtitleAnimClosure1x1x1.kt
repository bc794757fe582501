/*
 * Fade-in text listener that does nothing when the animation finishes.
 */
package com.ixbevia.coslove.mvp.videocall

import com.ixbevia.coslove.widget.FadeInTextView

class VideoCallingActivityShowSubtitleAnimClosure1x1x1: FadeInTextView.TextAnimationListener {
    override fun animationFinish() {
    }
}
