/*
 * Animator listener that hides the draw view when the animation ends, leaving it visible until
 * then; start, cancel and repeat callbacks do nothing.
 */
package com.ixbevia.coslove.mvp.card.fragment

import android.animation.Animator
import android.view.View

class GetCardFragmentPlayGetCardAndExitOnVideoStartClosure1x1x2(private val fragment: GetCardFragment) : Animator.AnimatorListener {
	override fun onAnimationStart(animator: Animator) {
	}

	override fun onAnimationEnd(animator: Animator) {
		fragment.binding?.vDraw?.visibility = View.GONE
	}

	override fun onAnimationCancel(animator: Animator) {
	}

	override fun onAnimationRepeat(animator: Animator) {
	}
}
