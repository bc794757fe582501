/*
 * Playback callback for the unlock animation. When the animation finishes, it hides the animation
 * view and asks the theater view's listener to jump on with the unlocked option. Pause, repeat and
 * step events are ignored.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import android.view.View

import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.utils.KLog
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView

/**
 * 解锁svga播放完动画回调接口
 */
class TheaterChoiceViewOnUnlockOptionSuccessLambdaInlinedAddListenerDefaultClosure5x1(
    private val svgaView: SVGAImageView,
    private val theaterView: TheaterChoiceView,
    private val opt: OptionBean
) : SVGACallback {
    override fun onPause() {
    }

    override fun onFinished() {
        KLog.i("剧场式","TheaterChoiceView 选项解锁成功 jumpNextConversation")
        svgaView.visibility = View.GONE
        theaterView.conversationListener?.jumpNextConversation(opt)
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
}
