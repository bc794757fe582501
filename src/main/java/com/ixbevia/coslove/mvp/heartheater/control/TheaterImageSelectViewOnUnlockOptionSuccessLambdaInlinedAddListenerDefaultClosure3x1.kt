/*
 * SVGA playback listener in which only onFinished does anything. When the animation ends, it hides
 * the player view, marks the option as chosen from the image selection, and asks the select view's
 * listener to move to the next conversation with that option.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import android.view.View
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.utils.KLog
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView

class TheaterImageSelectViewOnUnlockOptionSuccessLambdaInlinedAddListenerDefaultClosure3x1(
    private val svgaView: SVGAImageView,
    private val opt: OptionBean,
    private val selectView: TheaterImageSelectView,
) : SVGACallback {
    override fun onPause() {

    }

    override fun onFinished() {
        KLog.i("剧场式", "TheaterImageSelectView 解锁成功 jumpNextConversation")
        svgaView.visibility = View.GONE
        opt.fromImageSelect = true
        // If the select view has no listener, nothing advances, but the view stays hidden and the
        // flag stays set.
        selectView.conversationListener?.jumpNextConversation(opt)
    }

    override fun onRepeat() {

    }

    override fun onStep(p0: Int, p1: Double) {

    }
}
