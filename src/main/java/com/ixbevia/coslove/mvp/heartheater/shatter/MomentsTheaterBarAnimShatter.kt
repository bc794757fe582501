/*
 * Slides the theater screen's top bar and bottom operation panel in and out with 500 ms
 * translation animations. Taps on two click areas toggle them, and three seconds without touches
 * on the chat container hides them. isShowOptLayout and isOptAnimRunning are changed only by the
 * bottom panel's animator, so showOptAnim and hideOptAnim each return early while a slide runs or
 * when the panel is already in the asked-for state. The top bar belongs to another shatter's
 * binding and is looked up from the activity's or fragment's shatter cache, while the bottom panel
 * comes from the activity binding.
 */
package com.ixbevia.coslove.mvp.heartheater.shatter

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ActivityMomentsTheaterBinding
import com.ixbevia.coslove.databinding.ShatterHeartTheaterTopBinding
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.heartheater.MomentsTheaterActivity
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.otherwise
import com.ixbevia.coslove.utils.kt.yes
import com.ixbevia.coslove.utils.kt.yesOrNo

/**
 * 主页面杂项操作
 */
class MomentsTheaterBarAnimShatter : Shatter() {

    /**
     * Holds only the latest top-bar animator, because each slide replaces it, so hideTopOptIfShow
     * can cancel just the most recent one.
     */
    private var topOptAnim: ObjectAnimator? = null
    /**
     * Replaced on every show or hide; its start and end listeners are what move the two flags.
     */
    private var bottomOptAnim: ObjectAnimator? = null

    // 控制顶部和底部操作栏的显隐
    private var isShowOptLayout = true

    // 动画执行时，要拦截一下点击事件，避免在操作中途直接隐藏
    private var isOptAnimRunning = false

    // 自动隐藏操作按钮的handler
    private val autoHideOptHandler = Handler(Looper.getMainLooper())

    /**
     * Wires both click areas to the same toggle and starts the countdown once, so the bars shown
     * on entry hide after three seconds.
     */
    override fun initView(itemView: View, mIntent: Intent?) {
        super.initView(itemView, mIntent)

        // A tap-driven hide passes false so the report records a manual close rather than an
        // automatic one.
        getBinding()?.topClickLayout?.setOnClickListener {
            isShowOptLayout.yes {
                hideOptAnim(false)
            }.otherwise {
                showOptAnim()
            }
        }

        // 点击底部标题区域，展示操作/隐藏操作
        getBinding()?.bottomClickLayout?.setOnClickListener {
            isShowOptLayout.yes {
                hideOptAnim(false)
            }.otherwise {
                showOptAnim()
            }
        }

        // 看戏过程中 3 秒无操作自动关闭
        getBinding()?.shatterChatContainerLayout?.setOnTouchListener { _, v ->
            when (v?.action) {
                // Down, move and up all repost the 3000 ms timer, so the panel hides three seconds
                // after the last touch event, not the first.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    startCountDownAutoHideOptAnim()
                }
                MotionEvent.ACTION_UP -> {
                    startCountDownAutoHideOptAnim()
                }
            }
            // Returning false leaves the event unconsumed, so the container's own touch handling
            // still runs.
            return@setOnTouchListener false
        }

        // 默认展示自动隐藏
        startCountDownAutoHideOptAnim()
    }

    /**
     * Picks the activity or fragment shatter manager depending on the host, and yields null when
     * no MomentsTheaterTopShatter is cached under its simple class name.
     */
    fun getTopBinding(): ShatterHeartTheaterTopBinding? {
        return if (getFragment() == null) {
            val topShatter =
                getShatterManager()?.shatterCache?.getShatter(MomentsTheaterTopShatter::class.java.simpleName) as? MomentsTheaterTopShatter
            topShatter?.getBinding()
        } else {
            val topShatter =
                getShatterManagerFragment()?.shatterCache?.getShatter(MomentsTheaterTopShatter::class.java.simpleName) as? MomentsTheaterTopShatter
            topShatter?.getBinding()
        }
    }

    /**
     * Changes visibility only and leaves both flags alone; while GONE, the bottom tap area cannot
     * toggle the panel.
     */
    fun isShowBottomLayout(isShow: Boolean) {
        getBinding()?.bottomClickLayout?.visibility =
            if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Ignores the lock and flags, and because the animator is given an explicit start value, the
     * bar first jumps to -80dp before sliding down.
     */
    fun showTopOpt() {
        getTopBinding()?.topBar?.let { _topBar ->
            topOptAnim = ObjectAnimator.ofFloat(
                _topBar,
                View.TRANSLATION_Y,
                getDp2px(-80F),
                0.0F
            )
            topOptAnim?.duration = 500
            topOptAnim?.start()
        }
    }

    /**
     * Three cases: fully shown (0) slides up, any offset other than 0 or -80dp cancels and snaps
     * to -80dp, and already at -80dp does nothing.
     */
    fun hideTopOptIfShow() {
        // 执行动画的时候拦截
        if (isOptAnimRunning) {
            return
        }
        getTopBinding()?.topBar?.let { _topBar ->
            _topBar.run {
                if (translationY == 0.0F) {
                    topOptAnim = ObjectAnimator.ofFloat(
                        this,
                        View.TRANSLATION_Y,
                        0.0F,
                        getDp2px(-80F)
                    )
                    topOptAnim?.duration = 500
                    topOptAnim?.start()
                    // 动画执行时，要拦截一下点击事件
                    topOptAnim?.doOnStart {
                        isOptAnimRunning = true
                    }
                    topOptAnim?.doOnEnd {
                        isOptAnimRunning = false
                    }
                } else if (translationY != getDp2px(-80F)) {
                    // 异常情况统一取消后隐藏
                    topOptAnim?.run {
                        cancel()
                    }
                    translationY = getDp2px(-80F)
                }
            }
        }
    }

    /**
     * Checks the lock before the state, so a tap during a hide slide is dropped rather than
     * queued.
     */
    fun showOptAnim() {
        // 执行动画的时候拦截
        if (isOptAnimRunning) {
            return
        }

        if (isShowOptLayout) {
            return
        }

        getTopBinding()?.topBar?.let { _topBar ->
            _topBar.run {
                // Skips the top slide when the bar is already at 0, such as after a hide that kept
                // it, which would otherwise jump it up to -80dp first.
                if (translationY != 0F) {
                    topOptAnim = ObjectAnimator.ofFloat(
                        this,
                        View.TRANSLATION_Y,
                        getDp2px(-80F),
                        0.0F
                    )
                    topOptAnim?.duration = 500
                    topOptAnim?.start()
                }
            }
        }
        // The bottom panel enters from 95dp below its resting place.
        getBinding()?.shatterBottomLayout?.let {
            bottomOptAnim = ObjectAnimator.ofFloat(
                it,
                View.TRANSLATION_Y,
                getDp2px(95F),
                0.0F
            )
            bottomOptAnim?.duration = 500
        }
        // Listeners are attached before start(), which calls the start listeners at once. The lock
        // is set from doOnStart and cleared from doOnEnd, and the bottom animation alone drives
        // isOptAnimRunning and isShowOptLayout, so the top bar animation never blocks taps.
        bottomOptAnim?.doOnStart {
            isOptAnimRunning = true
        }
        // isShowOptLayout turns true only when the slide ends; until then the lock turns a second
        // tap away. The auto-hide countdown starts here, after the bars are fully in place.
        bottomOptAnim?.doOnEnd {
            isOptAnimRunning = false
            isShowOptLayout = true
            startCountDownAutoHideOptAnim()
        }
        bottomOptAnim?.start()

        // Reported as soon as the slide is started, even when no view was found to animate.
        ReportManager.reportEvent(
            "show",
            "obj_id" to "operation_panel",
            "obj_type" to "theater_play",
            "theater_id" to getSaveData("novelId") as String?,
            "operate_type" to "open"
        )
    }

    /**
     * isAuto only changes the reported operate_type; the animation is the same for both.
     */
    private fun hideOptAnim(isAuto: Boolean) {
        // 执行动画的时候拦截
        if (isOptAnimRunning) {
            return
        }

        if (!isShowOptLayout) {
            return
        }

        getTopBinding()?.topBar?.let { _topBar ->
            _topBar.run {
                /**
                 * 关闭
                 */
                val detailShatter = if (getFragment() == null) {
                    getShatterManager()?.shatterCache?.getShatter(MomentsTheaterDetailShatter::class.java.simpleName) as? MomentsTheaterDetailShatter
                } else {
                    getShatterManagerFragment()?.shatterCache?.getShatter(MomentsTheaterDetailShatter::class.java.simpleName) as? MomentsTheaterDetailShatter
                }
                // type 为 7 的对话保留顶部栏，其余情况都隐藏
                val keepTopBar = detailShatter?.currConversation?.type == 7
                keepTopBar.otherwise {
                    topOptAnim =
                        ObjectAnimator.ofFloat(
                            this,
                            View.TRANSLATION_Y,
                            0.0F,
                            getDp2px(-80F)
                        )

                    topOptAnim?.duration = 500

                    topOptAnim?.start()
                }
            }
        }
        // Slides the panel 95dp down, off its resting place, the reverse of showOptAnim.
        getBinding()?.shatterBottomLayout?.let {
            bottomOptAnim = ObjectAnimator.ofFloat(
                it,
                View.TRANSLATION_Y,
                0.0F,
                getDp2px(95F)
            )
            bottomOptAnim?.duration = 500
        }
        bottomOptAnim?.doOnStart {
            isOptAnimRunning = true
        }
        bottomOptAnim?.doOnEnd {
            isOptAnimRunning = false
            // Set only at the end of the slide, so until then a tap on a click area is still
            // refused by the lock.
            isShowOptLayout = false

            // 底部恢复常规 UI
            (
                if (getFragment() == null) {
                    getShatterManager()?.shatterCache?.getShatter(MomentsTheaterBottomShatter::class.java.simpleName) as? MomentsTheaterBottomShatter
                } else {
                    getShatterManagerFragment()?.shatterCache?.getShatter(MomentsTheaterBottomShatter::class.java.simpleName) as? MomentsTheaterBottomShatter
                }
                )?.updateNormalUI()
        }
        bottomOptAnim?.start()

        // Maps true to "auto_close" and false to "close".
        ReportManager.reportEvent(
            "show",
            "obj_id" to "operation_panel",
            "obj_type" to "theater_play",
            "theater_id" to getSaveData("novelId") as String?,
            "operate_type" to isAuto.yesOrNo(
                { "auto_close" },
                { "close" })
        )
    }

    /**
     * Clearing every pending callback first keeps a single timer alive; for touches at 0 s and 2
     * s, the hide runs at 5 s. When the panel is hidden, the call only cancels.
     */
    private fun startCountDownAutoHideOptAnim() {
        autoHideOptHandler.removeCallbacksAndMessages(null)
        if (isShowOptLayout) {
            autoHideOptHandler.postDelayed({
                hideOptAnim(true)
            }, 3000)
        }
    }

    /**
     * Yields null when the host activity is not a MomentsTheaterActivity, which turns every
     * bottom-panel and click-area step into a no-op.
     */
    fun getBinding() : ActivityMomentsTheaterBinding?{
        return (getActivity() as? MomentsTheaterActivity)?.binding
    }
}
