/*
 * Plays a gift effect for each GiftPlayEvent posted on the event bus. The gift URL's animation
 * type picks SVGA or alpha MP4 playback, and an intimacy-rise SVGA, a rolling ticker number and a
 * queue of combo-count pops are layered over it. The ticker and the combo queue start 400 ms after
 * the main effect renders its first frame. When the main effect finishes or fails, the overlay
 * layers are hidden 200 ms later and the finish callbacks run. Bus registration follows attach and
 * detach, and isPlayingGift is readable through getGiftPlaying while a gift plays.
 */
package com.ixbevia.coslove.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.AnimationType
import com.ixbevia.coslove.bean.ComboTextEvent
import com.ixbevia.coslove.bean.GiftPlayEvent
import com.ixbevia.coslove.databinding.ViewGiftAnimationBinding
import com.ixbevia.coslove.manager.gift.AlphaMp4PlayManager
import com.ixbevia.coslove.manager.gift.SvgaPlayManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.animationType
import com.ixbevia.coslove.utils.kt.eventBus
import com.hjq.toast.ToastUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.robinhood.ticker.TickerUtils
import com.robinhood.ticker.TickerView
import com.yy.yyeva.EvaAnimConfig
import com.yy.yyeva.inter.IEvaAnimListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.LinkedList

class GiftAnimationView : FrameLayout {

    /**
     * Set when an event arrives and cleared only by the wrapping finish callback in
     * onReceivedGiftEvent, so it stays true until the main effect ends, fails or is skipped.
     */
    private var isPlayingGift: Boolean = false
    private val TAG = GiftAnimationView::class.java.simpleName
    /**
     * animatorSet and the two scale animators are replaced on every combo step, so detach can
     * cancel only the most recent set.
     */
    private var animatorSet: AnimatorSet? = null
    private var animator1: ObjectAnimator? = null
    private var animator2: ObjectAnimator? = null
    private var hideAllLayerAnimation: ObjectAnimator? = null // 隐藏所有图层的动画
    fun getGiftPlaying() = isPlayingGift
    /**
     * Becomes true at the end of the first ticker run and is never cleared, so the silent reset to
     * "1" happens from the second gift onward.
     */
    private var isNeedRest = false // 首次播放之后，每次播放前先重置数字位

    /**
     * Pending combo steps, filled by startGiftNumAnimation and drained from the head by
     * showNumComboByQueue; the next step is popped only after the previous scale animation reports
     * finish.
     */
    private val comboQueue = LinkedList<ComboTextEvent>()

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr
    ) {
        initView(attrs)
    }

    private var binding: ViewGiftAnimationBinding? = null

    /**
     * The layout is inflated without a parent, bound, and then added to fill this view, because -1
     * is MATCH_PARENT for both sizes.
     */
    private fun initView(attrs: AttributeSet?) {
        val mView: View = inflate(context, R.layout.view_gift_animation, null)
        binding = ViewGiftAnimationBinding.bind(mView)
        initView()
        initListener()
        addView(mView, -1, -1)
    }

    private fun initView() {}

    private fun initListener() {}

    private var callback: AnimationFinishCallBack? = null
    fun setCallBack(cb: AnimationFinishCallBack?) {
        this.callback = cb
    }

    /**
     * Called on the main thread while attached. A new event is not queued behind a running gift:
     * it starts playback at once. The wrapper clears the flag before the external callback and
     * then posts the KEY_REF_INTIMACY key with an empty payload through the eventBus extension.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedGiftEvent(event: GiftPlayEvent) {
        LogUtils.i("收到的礼物事件$event")
        isPlayingGift = true
        playGiftAnimation(event, object : AnimationFinishCallBack {
            override fun finish() {
                isPlayingGift = false
                callback?.finish()
                "KEY_REF_INTIMACY".eventBus("")
            }
        })
    }

    private fun playGiftAnimation(bean: GiftPlayEvent, cb: AnimationFinishCallBack? = null) {
        isPlayingGift = true
        // A null URL counts as empty, so either case finishes immediately without showing any
        // layer.
        if ((bean.gift?.resultUrl ?: "").isEmpty()) { // 实在没有动效路径，直接跳过
            ToastUtils.show("礼物效果路径无效")
            KLog.i(TAG, "礼物效果路径无效")
            cb?.finish()
            return
        }
        binding?.apply {
            clGIftBg.visibility = VISIBLE
            clExtraEffectLayer.visibility = VISIBLE
            // 加载亲密度上升动画
            SvgaPlayManager.getInstance().showFromAssets("intimacyRise.svga",
                svgaIntimacy,
                1,
                SVGAImageView.FillMode.Forward,
                object : SVGACallback {
                    override fun onFinished() {

                    }

                    override fun onPause() {

                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                        // The view is made visible from the first step callback, so it stays
                        // hidden until the animation actually has a frame to draw.
                        if (frame == 0) { // 第一帧加载
                            LogUtils.i("首帧加载，显示控件")
                            svgaIntimacy.visibility = View.VISIBLE
                        }
                    }
                })
            val count = bean.amount ?: 0
            // A null amount or null intimacy counts as 0. For example, 5 gifts at 20 intimacy each
            // give 100.
            val riseIntimacy = count * (bean.gift?.intimacy ?: 0)
            bean.gift?.resultUrl?.let {
                // A URL whose type is neither svga nor mp4 hides the layers and finishes right
                // away, so the caller still gets finish.
                if (it.animationType() == AnimationType.svga.value) {
                    LogUtils.i("支持svga动效类型")
                    // 播放svga动效
                    SvgaPlayManager.getInstance().showFromNetUrl(it,
                        vSvga,
                        0,
                        object : SVGACallback {
                            override fun onFinished() {
                                hideExtraAllLayer()
                                cb?.finish()
                            }

                            override fun onPause() {

                            }

                            override fun onRepeat() {
                            }

                            override fun onStep(frame: Int, percentage: Double) {
                                // The ticker and the combo start together with the first visible
                                // frame of the main effect, and each one adds its own 400 ms
                                // delay.
                                if (frame == 0) { // 第一帧加载
                                    LogUtils.i("首帧加载，开始协同动画")
                                    startIntimacyRiseAnimation(riseIntimacy)
                                    startGiftNumAnimation(bean.amount ?: 0)
                                }
                            }
                        })
                } else if (it.animationType() == AnimationType.mp4.value) { // 播放mp4动效
                    LogUtils.i("支持mp4动效类型")
                    AlphaMp4PlayManager.getInstance().showFromNetUrl(it,
                        vMp4,
                        0,
                        object : IEvaAnimListener {
                            // Failure and completion take the same path, so the finish callback
                            // runs either way. onVideoDestroy does not finish.
                            override fun onFailed(errorType: Int, errorMsg: String?) {
                                hideExtraAllLayer()
                                cb?.finish()
                            }

                            override fun onVideoComplete() {
                                hideExtraAllLayer()
                                cb?.finish()
                            }

                            override fun onVideoDestroy() {
                            }

                            override fun onVideoRender(
                                frameIndex: Int,
                                config: EvaAnimConfig?,
                            ) {
                                if (frameIndex == 0) { // 第一帧加载
                                    LogUtils.i("首帧加载，开始协同动画")
                                    startIntimacyRiseAnimation(riseIntimacy)
                                    startGiftNumAnimation(bean.amount ?: 0)
                                }
                            }

                            override fun onVideoRestart() {
                            }

                            override fun onVideoStart() {
                            }
                        })
                } else {
                    LogUtils.i("不支持的动效类型")
                    hideExtraAllLayer()
                    cb?.finish()
                }
            }
        }
    }

    /**
     * 隐藏所有特效图层
     */
    private fun hideExtraAllLayer() {
        binding?.apply {
            // Hiding waits 200 ms after the end. tvGiftNum is hidden here too, even if combo steps
            // are still queued.
            root.postDelayed({
                clGIftBg.visibility = GONE
                clExtraEffectLayer.visibility = GONE
                tvGiftNum.visibility = GONE
                tvIntimacyRiseNum.visibility = GONE
                svgaIntimacy.visibility = GONE
            }, 200)
        }
    }

    /**
     * 亲密度上升动画
     */
    private fun startIntimacyRiseAnimation(count: Int) {
        binding?.apply {
            root.postDelayed({
                tvIntimacyRiseNum.visibility = VISIBLE
                if (isNeedRest) {
                    tvIntimacyRiseNum.setText("1", false)
                }
                isNeedRest = true
                tvIntimacyRiseNum.setCharacterLists(TickerUtils.provideNumberList())
                tvIntimacyRiseNum.animationDuration = 1000L
                tvIntimacyRiseNum.animationInterpolator = LinearInterpolator() // 匀速
                tvIntimacyRiseNum.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY) // 上下滚动
                tvIntimacyRiseNum.gravity = Gravity.CENTER_HORIZONTAL // 水平居中
                // Counts above 999 show a fixed " 999+ " label instead of the number.
                if (count > 999) {
                    tvIntimacyRiseNum.text = " 999+ "
                } else {
                    // The padding keeps every label eight characters long. For example, 5 gives
                    // five spaces plus "+5 ", 50 gives four plus "+50 ", and 500 gives three plus
                    // "+500 ". A count of 0 or below takes the first branch.
                    val spaceStr = when {
                        count < 10 -> { // 1-9
                            "     "
                        }

                        count in 10..99 -> { // 10-99
                            "    "
                        }

                        else -> { // 100-999
                            "   "
                        }
                    }
                    tvIntimacyRiseNum.setText("$spaceStr +$count ", true)
                }
            }, 400)
        }
    }

    /**
     * 连击数字动画
     */
    private fun startGiftNumAnimation(count: Int) {
        // A single gift, or an amount of 0, shows no combo.
        if (count <= 1) return
        binding?.apply {
            root.postDelayed({
                // More steps are shown as the count grows: up to 3 steps for 2-9, 5 for 10-99, and 8 for
                // 100 and above.
                val maxPlayNum = when {
                    count < 10 -> { // 2-9
                        minOf(count, 3)
                    }

                    count in 10..99 -> { // 10-99
                        5
                    }

                    else -> { // 100及以上
                        8
                    }
                }
                // Integer division sets the step size, and the last step always shows the exact
                // count. For example, 25 gives x5, x10, x15, x20, x25; 7 gives x2, x4, x7; 150
                // gives x18 through x126, then x150; 2 gives x1, x2.
                val per = count / maxPlayNum
                for (i in 1..maxPlayNum) {
                    val textStr = if (i == maxPlayNum) { // 最后一个
                        "x$count"
                    } else {
                        "x${i * per}"
                    }
                    // Every step targets the same tvGiftNum. Steps from a second gift are appended
                    // after the ones still waiting.
                    comboQueue.add(ComboTextEvent(textStr, tvGiftNum))
                }
                showNumComboByQueue()
            }, 400)
        }
    }

    // 出栈对连击效果进行动画处理
    private fun showNumComboByQueue() {
        if (comboQueue.isNotEmpty()) {
            // LinkedList.pop removes the head, so steps play in the order they were added.
            val event = comboQueue.pop()
            event?.let { e ->
                e.mView?.apply {
                    text = e.text + " "
                    visibility = View.VISIBLE
                }
                showNumComboAnimal(e.mView, object : AnimationFinishCallBack {
                    override fun finish() {
                        // This recursion through the finish callback is what advances the queue,
                        // and it stops once the queue is empty.
                        if (comboQueue.isNotEmpty()) {
                            showNumComboByQueue()
                        }
                    }
                })
            }
        }
    }

    // 礼物数量连击动画
    private fun showNumComboAnimal(view: View?, cb: AnimationFinishCallBack? = null) {
        // A null view finishes at once, and the safe call below then skips posting any animation.
        if (view == null) {
            cb?.finish()
        }
        view?.post {
            // Each step scales from 0.5 up to 1.5 and settles at 1.0 on both axes over 150 ms at a
            // constant rate.
            animator1 = ObjectAnimator.ofFloat(view, "scaleX", .5f, 1.5f, 1.0f)
            animator2 = ObjectAnimator.ofFloat(view, "scaleY", .5f, 1.5f, 1.0f)
            animator1?.let {
                it.duration = 150
                it.interpolator = LinearInterpolator()
            }
            animator2?.let {
                it.duration = 150
                it.interpolator = LinearInterpolator()
            }
            animatorSet = AnimatorSet()
            animatorSet?.let {
                it.playTogether(animator1, animator2) //两个动画同时执行
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        cb?.finish()
                    }

                    // Cancel also reports finish, so a cancelled step still lets the queue move
                    // on.
                    override fun onAnimationCancel(animation: Animator) {
                        cb?.finish()
                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                it.start()
            }
        }
    }

    /**
     * This single-method callback serves both for whole-gift completion and for each combo step.
     */
    interface AnimationFinishCallBack {
        fun finish()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach pairs with unregistering on detach, so the view receives gift
        // events only while it is in a window.
        EventBusUtils.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusUtils.unregister(this)
        // Detach cancels the current combo animation set and then empties the queue.
        animatorSet?.cancel()
        hideAllLayerAnimation?.cancel()
        comboQueue.clear()
    }
}
