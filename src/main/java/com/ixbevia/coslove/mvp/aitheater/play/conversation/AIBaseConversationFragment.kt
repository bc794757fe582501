/*
 * Base fragment for AI theater conversation screens. It takes the shared play view model, watches
 * conversation data and the global PlayControlManager settings for speed, font size and stop, and
 * passes each change to open hooks that subclasses override. doForJump moves the story to the next
 * conversation: it blocks repeat calls, plays the subclass exit animation, may wait, then asks the
 * view model to jump.
 */
package com.ixbevia.coslove.mvp.aitheater.play.conversation

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.WithUserChoiceBean
import com.ixbevia.coslove.mvp.aitheater.play.AITheaterPlayModel
import com.ixbevia.coslove.mvp.aitheater.play.manager.PlayControlManager
import com.ixbevia.coslove.mvp.theater.component.IStageComponent
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class AIBaseConversationFragment<VB : ViewBinding> : BaseBindingFragmentX<VB>(),
    AIConversationCommonOpera, IStageComponent {
    protected var viewModel: AITheaterPlayModel? = null
    private var timeJob: Job? = null
    var isJumping = false
    private var delayToJumpTime: Long = 0L

    override fun initView(savedInstanceState: Bundle?) {
        // The provider is keyed on the activity, so every fragment of that activity shares one
        // AITheaterPlayModel. The observers below rely on it, so it must be set first.
        viewModel = requireActivity().run { ViewModelProvider(this)[AITheaterPlayModel::class.java] }
        observerToRefreshUI()
    }

    protected fun observerToRefreshUI() {
        //剧情刷新
        viewModel?.conversationLd?.observe(this) {
            it?.let { feedConversationData(it) }
        }
        PlayControlManager.playSpeedLd.observe(this) { it ->
            switchPrintSpeed(it.second)
        }
        PlayControlManager.fontSizeLd.observe(this) {
            updateFontSize(it.toFloat())
        }
        PlayControlManager.isStopPrintLd.observe(this) {
            if (it) {
                onStopPrint()
            }
        }
    }

    open fun onStopPrint() {

    }

    private fun switchPrintSpeed(curSpeed: Float?) {
        if (PlayControlManager.isAutoPlay) {
            val printTextSpeed = PlayControlManager.printTextSpeed
            // A null or zero speed is skipped, so there is no division by zero.
            if (curSpeed != null && 0f != curSpeed) {
                // A higher speed gives a shorter print interval. For example, speed 1.5 gives 30 /
                // 1.5 = 20, and speed 0.5 gives 60.
                val realSpeed = 30f / curSpeed
                // updatePlaySpeed runs only when the value really changes. Repeated emissions of
                // the same speed cause no extra work.
                if (printTextSpeed != realSpeed) {
                    PlayControlManager.printTextSpeed = realSpeed
                    updatePlaySpeed()
                }
            }
        }
    }

    override fun feedConversationData(data: ConversationBean) {

    }

    protected open fun updatePlaySpeed() {

    }

    open fun playExitAnimation(endListener: () -> Unit) {

    }

    open fun updateFontSize(size: Float) {

    }

    internal val printSpeed: Long
        get() {
            // The float is cut to a whole number and never goes below 25. For example, 20f gives
            // 25 and 40.7f gives 40.
            return PlayControlManager.printTextSpeed.toLong().run {
                if (this < 25)
                    25
                else
                    this
            }
        }


    override fun onKeyboardShow(height: Int) {
    }

    override fun onKeyboardHide() {
    }

    protected open fun doForJump(
        needDelay: Boolean = true,
        delayTime: Long = delayToJumpTime,
        fromUserChoiceBean: WithUserChoiceBean? = null,
        from: String,
        callback: (() -> Unit)? = null
    ) {
        // isJumping stays set until the jump finishes or the view is destroyed. Taps made while a
        // jump is in flight are dropped.
        if (isJumping) {
            return
        }
        isJumping = true
        // Pending automatic jumps are cancelled before this manual jump starts.
        PlayControlManager.cancelAutoJumpLd.value = true
        if (delayTime != 0L && needDelay) {
            // Any earlier delayed jump is cancelled, so only one jump stays queued.
            timeJob?.cancel()
            playExitAnimation {
                // The delay runs in the fragment lifecycleScope, so it stops when that scope is
                // cancelled.
                timeJob = lifecycleScope.launch {
                    delay(delayTime)
                    KLog.i("TheaterViewModel", "jumpNextConversation from doForJump = $from")
                    viewModel?.jumpNextConversation(fromUserChoiceBean)
                    isJumping = false
                    callback?.invoke()
                }
            }
        } else {
            playExitAnimation {
                KLog.i("TheaterViewModel", "jumpNextConversation from doForJump = $from")
                viewModel?.jumpNextConversation(fromUserChoiceBean)
                isJumping = false
                callback?.invoke()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the pending job and clearing the flag stops a stale jump. A new view can then
        // jump again.
        onStopPrint()
        timeJob?.cancel()
        isJumping = false
    }
}
