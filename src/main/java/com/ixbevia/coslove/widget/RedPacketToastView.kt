/*
 * Shows an inflated toast layout that slides in by changing its top margin, stays for a while,
 * then slides back and hides. `createAnim` posts its work so that it runs after layout, captures
 * `top` as the slide distance, and builds a 2800 ms linear animator. `startAnim` only works after
 * that posted block has run and while no run is in progress. The view is made visible when the
 * animator starts and gone when it ends or is cancelled, and a detach cancels it.
 */
package com.ixbevia.coslove.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.ViewToastRedPacketBinding
import com.ixbevia.coslove.utils.kt.setMarginTopAndResetLp

class RedPacketToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ViewToastRedPacketBinding
    private var anim: ValueAnimator? = null
    /**
     * The slide distance is the view's `top` read inside the posted block; the margin moves
     * between 0 and this value.
     */
    private var animTop = 0

    init {
        initView()
    }

    private fun initView() {
        val mView = LayoutInflater.from(context).inflate(R.layout.view_toast_red_packet, this, false)
        binding = ViewToastRedPacketBinding.bind(mView)
        addView(mView)
    }

    fun createAnim() {
        post {
            animTop = top

            // With linear timing and a 0..2800 range over 2800 ms, the animated value equals the
            // elapsed milliseconds.
            val valueAnimator = ValueAnimator.ofFloat(0F, 2800F)
            valueAnimator.duration = 2800
            valueAnimator.repeatCount = 0
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.addUpdateListener { animation ->
                val curValue = animation.animatedValue as Float
                if (curValue <= 300) {
                    // During the first 300 ms the margin grows linearly. For example, at 150 ms
                    // with `animTop` 200 it is 150 / 300 × 200 = 100.
                    val tt = (curValue / 300 * animTop).toInt()
                    setMarginTopAndResetLp(tt)
                } else if (curValue <= 2500) {
                    //停留
                } else {
                    // During the last 300 ms it shrinks back. For example, at 2650 ms it is (2800
                    // − 2650) / 300 × 200 = 100.
                    val tt = ((2800 - curValue) / 300 * animTop).toInt()
                    setMarginTopAndResetLp(tt)
                }
            }
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Resets the margin before showing the view, so each run starts from margin 0.
                    this@RedPacketToastView.setMarginTopAndResetLp(0)
                    visibility = VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    this@RedPacketToastView.setMarginTopAndResetLp(0)
                    // On a normal finish the view is hidden with its margin reset.
                    visibility = GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })


            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    // A cancel, including the one made on detach, leaves the view in the same
                    // hidden, margin-0 state as a normal finish.
                    this@RedPacketToastView.setMarginTopAndResetLp(0)
                    visibility = GONE
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })

            anim = valueAnimator
        }
    }

    /**
     * Returns false, and leaves the text unchanged, while no animator exists yet or one is
     * running.
     */
    fun startAnim(desc: String): Boolean {
        anim?.let {
            if (!it.isRunning) {
                binding.tvDesc.text = desc
                it.start()
                return true
            }
        }

        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        anim?.cancel()
    }
}
