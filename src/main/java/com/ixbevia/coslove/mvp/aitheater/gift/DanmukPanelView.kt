/*
 * Panel view that shows gift danmaku. addAndPlay builds a SimpleRoomGiftDanmukView for a bean that
 * carries a gift and adds it to the binding's flShowDanmuk container. The item slides in and is
 * removed one second after the slide ends. The PlayCallBack's onEnd tells the caller the item is
 * done, even when there is nothing to show or building it throws, so a caller can play items one
 * after another.
 */
package com.ixbevia.coslove.mvp.aitheater.gift

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.PlayCallBack
import com.ixbevia.coslove.bean.RoomGiftReceivedBean
import com.ixbevia.coslove.databinding.RoomViewDanmukPanelBinding
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.sw2px

/**
 * 自定义弹幕面板来添加弹幕礼物等数据
 * 管理弹幕的获取 移除
 */
class DanmukPanelView : FrameLayout {
    private var mView: View? = null
    /**
     * Set by initView from every constructor, so it is non-null once the view exists.
     */
    var binding: RoomViewDanmukPanelBinding? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflated with no parent, so the layout's root params are dropped. addView then gives it
        // FrameLayout's default params, which fill this panel.
        mView =
            LayoutInflater.from(context).inflate(R.layout.room_view_danmuk_panel, null)
        binding = RoomViewDanmukPanelBinding.bind(mView!!)
        addView(mView)
    }

    /**
     * 添加弹幕 并且执行动画
     */
    fun addAndPlay(bean: RoomGiftReceivedBean, playCallBack: PlayCallBack? = null) {
        LogUtils.d("添加弹幕并播放动画$bean")
        // A bean without a gift shows nothing, but onEnd still fires at once so the caller is not
        // left waiting.
        if (bean.giftBean == null && playCallBack != null) {
            playCallBack.onEnd()
        }
        //是否是礼物弹幕
        if (bean.giftBean != null) {
            // If building or adding the item throws, onEnd is still reported so the caller can
            // move on.
            try {
                simpleGiftDanmuk(bean, playCallBack)
            } catch (e: Exception) {
                e.printStackTrace()
                playCallBack?.onEnd()
            }
        }
    }


    /**
     * 添加普通弹幕
     */
    private fun simpleGiftDanmuk(bean: RoomGiftReceivedBean, playCallBack: PlayCallBack? = null) {
        var danView = SimpleRoomGiftDanmukView(context)
        danView.setData(bean)
        val layoutParams = MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 90 is scaled by sw2px, which places each item a fixed scaled distance below the
        // container's top.
        layoutParams.topMargin = 90.sw2px
        danView.x = UIUtils.getScreenWidth(context).toFloat()
        binding?.flShowDanmuk?.addView(danView, layoutParams)
        startAnimal(danView,playCallBack)
    }

    private fun startAnimal(view: View, playCallBack: PlayCallBack? = null) {
        // Slides from 400 px left of the laid-out spot to that spot over 200 ms, speeding up as it
        // goes.
        var enterAnimal =ObjectAnimator.ofFloat(view, "translationX", -400f, 0f)
        enterAnimal.duration = 200
        enterAnimal.interpolator = AccelerateInterpolator()
        enterAnimal.start()
        enterAnimal.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {

                // Keeps the item on screen for 1000 ms after the slide, then removes it and
                // reports onEnd, so one item takes about 1.2 s in all.
                view.postDelayed({
                    view.clearAnimation()
                    binding?.flShowDanmuk?.removeView(view)
                    playCallBack?.onEnd()
                }, 1000)
            }

            // A cancelled slide reports onEnd right away, without the one-second hold.
            override fun onAnimationCancel(p0: Animator) {
                playCallBack?.onEnd()
            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })
    }

}
