/*
 * Base fragment for conversation screens that reads the activity-shared TheaterViewModel and
 * routes its LiveData updates into overridable hooks for new data, font size, print speed and
 * stopping. Subclasses fill in the empty hooks, while the base class turns speed multipliers into
 * print intervals and sequences jumps to the next conversation. A jump is guarded by a flag, waits
 * for the subclass's exit animation, may be delayed and then asks the view model to advance.
 * Destroying the view stops printing, cancels any pending delayed jump and clears the flag.
 */
package com.ixbevia.coslove.mvp.theater.conversation

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.WithUserChoiceBean
import com.ixbevia.coslove.mvp.theater.TheaterViewModel
import com.ixbevia.coslove.mvp.theater.component.IStageComponent
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class BaseConversationFragment<VB : ViewBinding>
    : BaseBindingFragmentX<VB>(), ConversationCommonOpera, IStageComponent {

    /**
     * Holds the pending delayed jump so a new jump or view destruction can cancel it.
     */
    private var timeJob: Job? = null
    /**
     * Stays 0 in the shown code, so doForJump takes the delayed path only when a caller passes a
     * delay.
     */
    private var delayToJumpTime = 0L
    /**
     * Set when a jump starts and cleared once the view model has advanced; blocks overlapping
     * jumps.
     */
    private var isJumping = false

    internal var viewModel : TheaterViewModel? = null
    // Print interval per character, never below 25
    protected val printSpeed: Long
        get() = (viewModel?.printTextSpeed?.toLong() ?: 30L).coerceAtLeast(25L)

    override fun initView(savedInstanceState: Bundle?) {
        // Scoped to the activity so sibling fragments share one TheaterViewModel.
        viewModel = ViewModelProvider(this.requireActivity())[TheaterViewModel::class.java]
        observerToRefreshUI()
    }

    protected fun observerToRefreshUI() {
        viewModel?.conversationLd?.observe(this) {
            // Null conversations are skipped rather than fed to subclasses.
            if (it != null)
                feedConversationData(it)
        }
        viewModel?.playSpeedLd?.observe(this) {
            // Only the second element of the pair, the speed multiplier, is used.
            switchPrintSpeed(it.second)
        }
        viewModel?.fontSizeLd?.observe(this) {
            updateFontSize(it.toFloat())
        }

        viewModel?.isStopPrintLd?.observe(this){
            if(it) onStopPrint()
        }
    }

    open fun onStopPrint() {

    }

    /**
     * Acts only during auto-play: the interval is 30 divided by the multiplier (1.5 gives 20),
     * stored and applied only when it differs; a null or zero multiplier returns early before the
     * division.
     */
    private fun switchPrintSpeed(curSpeed: Float?) {
        val isAutoPlayTemp = viewModel?.isAutoPlay == true
        if (isAutoPlayTemp) {
            val realSpeed = viewModel?.printTextSpeed ?: 30.0F
            if (curSpeed == null || curSpeed == 0.0F) return
            val speed = (30.0F / curSpeed).also {
                if (realSpeed != it) {
                    viewModel?.printTextSpeed = it
                    updatePlaySpeed()
                }
            }

        }
    }

    open override fun feedConversationData(data: ConversationBean) {

    }

    protected open fun updatePlaySpeed() {

    }

    /**
     * Subclasses must invoke endListener when done, since doForJump advances and clears isJumping
     * only inside it.
     */
    open fun playExitAnimation(endListener : () -> Unit) {

    }

    open fun updateFontSize(size : Float) {

    }

    protected open fun doForJump(needDelay: Boolean = true, delayTime: Long = delayToJumpTime
                                 , fromUserChoiceBean: WithUserChoiceBean? = null, from : String) {
        // Later calls return here until the current jump completes.
        if(isJumping) return
        isJumping = true
        viewModel?.cancelAutoJumpLd?.value = true
        if (needDelay && delayTime != 0L) {
            // Replaces any previously scheduled delayed jump.
            timeJob?.cancel()
            playExitAnimation {
                // The delay starts only after the exit animation ends, and the job lives in
                // lifecycleScope.
                timeJob = lifecycleScope.launch {
                    delay(delayTime)
                    KLog.i("TheaterViewModel", "jumpNextConversation from doForJump = $from")
                    viewModel?.jumpNextConversation(fromUserChoiceBean)
                    isJumping = false
                }
            }
        } else {
            playExitAnimation {
                KLog.i("TheaterViewModel", "jumpNextConversation from doForJump = $from")
                viewModel?.jumpNextConversation(fromUserChoiceBean)
                isJumping = false
            }
        }
    }

    private fun checkIfCanJump(): Boolean {
        val isCurrentFinishPrint = if (viewModel?.currConversation?.audioUrl.isNullOrEmpty()) {
            viewModel?.isFinishPrintText == true
        } else {
            viewModel?.mChatPlayer?.with()?.isIdle.orDef()
        }
        return isCurrentFinishPrint && viewModel?.isAutoPlay == false
    }

    /**
     * Resetting isJumping lets a recreated view jump again after a cancelled job.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onStopPrint()
        timeJob?.cancel()
        isJumping = false
    }

    override fun onKeyboardShow(height: Int) {

    }

    override fun onKeyboardHide() {

    }

}
