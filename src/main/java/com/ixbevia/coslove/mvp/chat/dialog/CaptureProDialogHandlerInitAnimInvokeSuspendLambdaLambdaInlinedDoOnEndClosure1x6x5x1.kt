/*
 * Animator listener that acts only when an animation ends: if the item's relation equals the
 * dialog's last valid relation, it calls animBreathClick(1F, 1.2F) on the item's ivStar view.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.animation.Animator
import android.view.View

import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.CaptureRelation
import com.ixbevia.coslove.utils.keyboardmutual.animBreathClick

/**
 * 动画结束时，若是当前选中的关系，对星星执行点击效果
 */
class CaptureProDialogHandlerInitAnimInvokeSuspendLambdaLambdaInlinedDoOnEndClosure1x6x5x1(
    private val relation: CaptureRelation,
    private val dialog: CaptureProDialog,
    private val item: View
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // With no lastValidRelation the right side is null, so the star only pulses if this
        // relation's own value is also null.
        if (relation.relation == dialog.lastValidRelation?.relation) {
            item.findViewById<View>(R.id.ivStar).animBreathClick(1F, 1.2F)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
