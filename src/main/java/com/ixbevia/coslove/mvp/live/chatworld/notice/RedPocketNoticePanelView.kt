/*
 * Shows red-packet notices as banners that slide in, hold and slide out inside the panel's flPanel
 * container. While attached to a window the view is registered on the event bus. Notice events
 * whose groupId matches the room set through setCurRoom are wrapped with this view and passed to
 * RedPacketNoticeEventQueueManager. addAndPlay builds one RedPocketNoticeDanmukView per notice,
 * runs its animation and reports completion through PlayCallBack.onEnd. A clear-all event, or
 * detaching from the window, empties that queue and cancels the running animation.
 */
package com.ixbevia.coslove.mvp.live.chatworld.notice

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.ClearAllRedPackDanMukEvent
import com.ixbevia.coslove.bean.PlayCallBack
import com.ixbevia.coslove.bean.RedPacketNoticeEvent
import com.ixbevia.coslove.databinding.ViewRedPacketPanelBinding
import com.ixbevia.coslove.interplater.SpringTranInterpolator
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.sw2px

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RedPocketNoticePanelView : FrameLayout {
    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initView(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    /**
     * Null until initView runs; both event handlers check it before acting.
     */
    private var binding: ViewRedPacketPanelBinding? = null
    private var curDanView: View? = null
    /**
     * Holds only the most recently started set, so cancelling reaches the latest banner alone.
     */
    private var danmukAnimalSet: AnimatorSet? = null
    private var roomId: String? = null

    private fun initView(attrs: AttributeSet?) {
        // Inflated without a parent, so the layout's root params are dropped; the addView call
        // below supplies MATCH_PARENT for both sides.
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.view_red_packet_panel, null)
        binding = ViewRedPacketPanelBinding.bind(view)

        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun setCurRoom(roomId: String?) {
        this.roomId = roomId
    }

    /**
     * 添加弹幕并播放动画
     */
    fun addAndPlay(bean: RedPacketNoticeEvent, playCallBack: PlayCallBack? = null) {
        LogUtils.d("添加弹幕并播放动画$bean")
        // With no redPacketInfo the apply block below is skipped, so onEnd is reported here and
        // the caller is not left waiting.
        if (bean.redPacketInfo == null) {
            playCallBack?.onEnd()
        }
        bean.redPacketInfo?.apply {
            // Any exception while building or starting the banner is caught, and onEnd is still
            // reported.
            try {
                simpleRedPacketDanmuk(bean, playCallBack)
            } catch (e: Exception) {
                e.printStackTrace()
                playCallBack?.onEnd()
            }
        }
    }

    private fun simpleRedPacketDanmuk(bean: RedPacketNoticeEvent, playCallBack: PlayCallBack? = null){
        val context = context
        val danView = RedPocketNoticeDanmukView(context)
        curDanView = danView
        danView.setData(bean)
        val lp = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 15 is converted to pixels through sw2px.
        lp.topMargin = 15.sw2px
        val screenWidth = UIUtils.getScreenWidth(context)
        // Puts the banner past the right screen edge until the enter animation takes over
        // translationX.
        danView.x = screenWidth.toFloat()
        binding?.flPanel?.addView(danView, lp)
        startAnimal(danView, playCallBack)
    }


    /**
     * 开始进场-离场动画
     */
    private fun startAnimal(view: View, playCallBack: PlayCallBack? = null) {
        //首先使用translate 进场
        val enterPvhTranX = PropertyValuesHolder.ofFloat("translationX", 1000f, 0f)
        val enterPvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        val enterAnimal = ObjectAnimator.ofPropertyValuesHolder(view, enterPvhTranX, enterPvhAlpha)
        enterAnimal.duration = 2000
        enterAnimal.interpolator = SpringTranInterpolator(0.95f, 30f)

        //然后是停留 配置动画
        val stateAnimal =
            ObjectAnimator.ofFloat(view, "translationX", *floatArrayOf(0f, 0f))
        stateAnimal.duration = 3000
        stateAnimal.interpolator = LinearInterpolator()

        //最后是根据退场，同样是translationX
        val exitPvhTranX = PropertyValuesHolder.ofFloat("translationX", 0f, -1000f)
        val exitPvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        val exitAnimal = ObjectAnimator.ofPropertyValuesHolder(view, exitPvhTranX, exitPvhAlpha)
        exitAnimal.duration = 1000
        exitAnimal.interpolator = AccelerateInterpolator()

        //组合到一起
        danmukAnimalSet = AnimatorSet()
        danmukAnimalSet!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                // Posted so the banner is removed from flPanel after the animator's callback
                // returns; onEnd fires only after removal.
                view.post {
                    view.clearAnimation()
                    binding?.flPanel?.removeView(view)
                    playCallBack?.onEnd()
                }

            }

            // Reached when the set is cancelled, for example by clearAllDanMuk or
            // onDetachedFromWindow.
            override fun onAnimationCancel(p0: Animator) {
                playCallBack?.onEnd()
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })
        danmukAnimalSet?.playSequentially(enterAnimal, stateAnimal, exitAnimal)
        danmukAnimalSet?.start()
    }

    /**
     * Delivered on the main thread. TextUtils.equals also treats two nulls as equal, so an event
     * with no groupId is queued while no room has been set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedGiftEvent(event: RedPacketNoticeEvent) {
        LogUtils.i("收到的红包通知事件" + event)
        if (binding == null) {

        } else {
            if (TextUtils.equals(event.groupId, roomId)){
                LogUtils.i("属于当前房间的红包心消息，显示红包通知")
                RedPacketNoticeEventQueueManager.getInstance().addGifEvent(RedPacketNoticeEventWrapper(event, this))
            }else{
                LogUtils.i("不属于当前房间的红包心消息，不用处理")
            }
        }
    }

    /**
     * Empties the pending queue first, then cancels the banner that is playing.
     */
    private fun clearAllDanMuk() {
        RedPacketNoticeEventQueueManager.getInstance().clearAll()
        danmukAnimalSet?.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: ClearAllRedPackDanMukEvent) {
        binding.let {
            if (binding == null) {

            } else {
                clearAllDanMuk()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows window attachment, so events arrive only while the view is on
        // screen.
        EventBusUtils.register(this)
    }

    override fun onDetachedFromWindow() {
        // Stops the running banner before detaching, then empties the queue and unregisters, so
        // nothing is queued for a view that is gone.
        danmukAnimalSet?.cancel()
        super.onDetachedFromWindow()
        RedPacketNoticeEventQueueManager.getInstance().clearAll()
        EventBusUtils.unregister(this)
    }

}
