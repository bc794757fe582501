/*
 * Shows a simulated percentage while a story image is being generated. initView gets the
 * activity-scoped ImageCreatingVM, observes its queue flag, asks for a queue check and registers
 * for CheckQueueEvent, and each such event triggers another check. When the flag is false, a Timer
 * counts upward and writes the value into four labels. The timer is cancelled in onDestroy, and
 * the subscription is removed in onDestroyView.
 */
package com.ixbevia.coslove.mvp.genimage.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.base.BaseBindingFragment
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.CheckQueueEvent
import com.ixbevia.coslove.databinding.FragmentStoryCreatingImageBinding
import com.ixbevia.coslove.utils.config.LogUtils
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 故事图创建
 */
class StoryImageCreatingFragment : BaseBindingFragment<FragmentStoryCreatingImageBinding>() {
    private lateinit var creatingVM: ImageCreatingVM
    private var progress = 0;
    private var timer : Timer? = null
    override fun initView(savedInstanceState: Bundle?) {
        creatingVM = ViewModelProvider(requireActivity()).get(ImageCreatingVM::class.java)
        observerToRefreshUI()
        initView()
        initListener()
        creatingVM.checkInQueueStatus()
        EventBusUtils.register(this)
    }

    private fun observerToRefreshUI() {
        creatingVM.needShowInQueueLd.observe(this ) {
            // Null values and emissions after the binding is gone are ignored, and only false
            // starts the counter.
            if(binding != null && it != null) {
                if(!it) {
                    startVirtualProgressAnimal()
                }
            }
        }
    }

    private fun initView() {

    }

    private fun initListener() {

    }


    /**
     * 生成虚假进度中的动画
     */
    private fun startVirtualProgressAnimal() {
        LogUtils.i("虚假进度动画，进度到99%就停住，直至成功")
        // Cancels any earlier timer so that repeated false emissions never run two counters.
        // progress is not reset, so a restart continues from its current value.
        timer?.cancel()
        timer = Timer()
        // The first tick runs at once and then every 150 ms, so 99% appears after 99 × 150 = 14
        // 850 ms.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                binding?.apply {
                    // The task runs on the timer thread, so label updates and the increment are
                    // posted to the view's thread.
                    this.root.post {
                        // progress keeps rising past 100, but the labels stay at 99%.
                        if(progress < 100) {
                            tvProgress1.text = "${progress}%"
                            tvProgress2.text = "${progress}%"
                            tvProgress3.text = "${progress}%"
                            tvProgress4.text = "${progress}%"
                        }
                        progress++
                    }
                }

            }
        }, 0, 150)
    }

    private fun cancelVirtualProgressAnimal() {
        timer?.cancel()
        timer = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: CheckQueueEvent) {
        creatingVM.checkInQueueStatus()
    }
    override fun onDestroy() {
        cancelVirtualProgressAnimal()
        super.onDestroy()
    }


}
