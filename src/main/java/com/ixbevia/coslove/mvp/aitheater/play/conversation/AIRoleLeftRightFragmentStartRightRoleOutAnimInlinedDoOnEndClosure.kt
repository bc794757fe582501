/*
 * Listener for the right role's exit animation. On end it posts the theater loading handling
 * before calling the optional endListener, so loading is handled before the next line begins.
 */
package com.ixbevia.coslove.mvp.aitheater.play.conversation

import android.animation.Animator
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager

/** 右侧角色退场动画结束监听 */
class AIRoleLeftRightFragmentStartRightRoleOutAnimInlinedDoOnEndClosure(
    private val endListener: (() -> Unit)?
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        GenPlotManager.postHandleTheaterLoading()
        endListener?.invoke()
    }
    /**
     * The empty cancel handler is enough, because onAnimationEnd follows a cancel.
     */
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
