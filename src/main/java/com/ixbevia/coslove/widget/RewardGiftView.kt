/*
 * Inflates a gift-animation layout that fills this container. While the view is attached it is
 * registered on the event bus. Each gift in a received `RewardGiftEvent` is wrapped together with
 * the `vDanMuk` and `vScreenGift` child views and queued on the `GiftEventQueueManger` instance.
 * On detach the whole queue is cleared and the view unregisters.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.RewardGiftEvent
import com.ixbevia.coslove.databinding.ViewRewardGiftAnimationBinding
import com.ixbevia.coslove.mvp.aitheater.gift.GiftEventQueueManger
import com.ixbevia.coslove.utils.config.LogUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述          动画礼物显示View
 */
class RewardGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var binding: ViewRewardGiftAnimationBinding? = null

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        // The layout is inflated with no parent and then added with −1 for both dimensions, which
        // is MATCH_PARENT width and height.
        val mView = inflate(context, R.layout.view_reward_gift_animation, null)
        binding = ViewRewardGiftAnimationBinding.bind(mView)

        initView()
        initListener()

        addView(mView, -1, -1)
    }

    private fun initView() {
    }

    private fun initListener() {
    }

    /**
     * 接受到的礼物事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedGiftEvent(event: RewardGiftEvent) {
        LogUtils.i("收到的礼物事件" + event)
        // A null `giftList` queues nothing; each gift becomes one queue entry that points at this
        // view's two child views.
        binding?.let { binding ->
            event.giftList?.let {
                for (giftData in it) {
                    GiftEventQueueManger.getInstance().addGifEvent(
                        GiftEventQueueManger.GiftEventWrapper(
                            giftData,
                            binding.vDanMuk,
                            binding.vScreenGift
                        )
                    )
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 注册礼物事件
        EventBusUtils.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears every queued entry held by the `getInstance` object, not only entries added by
        // this view.
        GiftEventQueueManger.getInstance().clearAll()
        EventBusUtils.unregister(this)
    }
}
