/*
 * Shows the top bar of a theater screen with the user's stone total and keeps that total in step
 * with the observed stone info. When a new total arrives and a number is already shown,
 * startStoneAnim scales the stone area up, rocks the icon and counts from the old number to the
 * new one, then settles the scale. A first or unchanged total is written directly. The back button
 * hands off to the activity, and tapping the stone area opens a purchase page in a browser dialog.
 */
package com.ixbevia.coslove.mvp.heartheater.shatter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterHeartTheaterTopBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.utils.keyboardmutual.animScaleXY
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog

class MomentsTheaterTopShatter : Shatter() {
    override fun getLayoutResId() = R.layout.shatter_heart_theater_top

    // Binds the contain view lazily through the generated static bind(View) and caches it on the shatter
    val binding: ShatterHeartTheaterTopBinding
        get() {
            if (viewBinding == null) {
                val method = ShatterHeartTheaterTopBinding::class.java.getMethod("bind", View::class.java)
                viewBinding = method.invoke(null, containView) as ShatterHeartTheaterTopBinding
            }
            return viewBinding as ShatterHeartTheaterTopBinding
        }

    /**
     * Shows or hides only the top bar view; the rest of the layout is left as it is.
     */
    fun isShowTopBar(isVisible: Boolean) {
        binding.topBar.isVisible = isVisible
    }

    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)

        StoneInfoManager.observe(this) {
            val total = it.total.toString()

            val currStoneText = binding.tvTotalStone.text
            // An empty label means no total has been shown yet, so the first value is set without
            // animation.
            if (currStoneText.isNullOrEmpty()) {
                binding.tvTotalStone.text = total
            } else {
                if (currStoneText == total) {
                    binding.tvTotalStone.text = total
                } else {
                    // For example, a shown "120" and a new total of 150 make the label count up
                    // from 120 to 150.
                    startStoneAnim(currStoneText, total)
                }
            }
        }


        binding.btnBlack.setOnClickListener {
            activity.onBackPressed()
        }

        binding.stoneLayout.clickWithTrigger {
            val url = WebUrl.GENERAL_PURCHASE
                .webParams("type", "stoneMore")
                .webParams("scences", "theater_panel")
            BrowserDialog(activity, url).show()
        }
    }


    private fun startStoneAnim(currStoneText: CharSequence, total: String) {
        runCatching {
            // Both strings must parse as Int. A non-numeric label or total throws here, before any
            // animation starts, and onFailure then writes the total directly.
            val startNumber = currStoneText.toString().toInt()
            val endNumber = total.toInt()

            // The area first scales to 1.2 over 300 ms. Only after that do the icon rocking (four
            // repeats, so five 300 ms runs) and the 800 ms count start together.
            binding.stoneLayout.animScaleXY(1f, 1.2f, duration = 300, end = {

                /**
                 * 石头震动
                 */
                val anim = ObjectAnimator
                    .ofFloat(
                        binding.iconStone,
                        View.ROTATION,
                        0f,
                        15f,
                        0f,
                        -15f
                    )
                anim.repeatCount = 4
                anim.duration = 300
                anim.start()

                val animator = ValueAnimator.ofInt(startNumber, endNumber)
                animator.duration = 800
                animator.addUpdateListener { animation ->
                    val num = animation.animatedValue.toString()
                    binding.tvTotalStone.text = num
                }
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The rocking alone would last about 1500 ms, so it is cut off when the
                        // count finishes, and the icon is reset to upright.
                        anim.cancel()
                        binding.iconStone.rotation = 0f
                        // This leaves the stone area at 1.1 scale, not back at 1.
                        binding.stoneLayout.animScaleXY(1.2f, 1.1f, 300)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                animator.start()
            })
        }.onFailure {
            binding.tvTotalStone.text = total
        }
    }

}
