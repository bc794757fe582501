/*
 * Drives the dialogue box for AI role lines on the theater play screen. feedConversationData keeps
 * only type 2 entries as the current line and passes rendering to a coroutine. Taps on the panel
 * or the text first ask GenPlotManager for the next plot step, then advance through
 * skipConversation. Skipping has two phases: the first tap finishes the typed text and stops
 * speech audio using PlayControlManager's shared flags, and a later tap runs doForJump. One
 * animator field is shared by both fade helpers and is cancelled when the view is destroyed.
 */
package com.ixbevia.coslove.mvp.aitheater.play.conversation

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.databinding.FragmentAiTheaterConversationBinding
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager
import com.ixbevia.coslove.mvp.aitheater.play.manager.PlayControlManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import kotlinx.coroutines.launch

class AIRoleConversationFragment :
    AIBaseConversationFragment<FragmentAiTheaterConversationBinding>() {
    /**
     * Holds the last type 2 entry fed in; entries of other types leave it unchanged.
     */
    internal var curConversationBean: ConversationBean? = null
    private var alphaAnimal: ObjectAnimator? = null
    /**
     * Set before doForJump and cleared in its completion callback, so repeat taps during the jump
     * animation return early.
     */
    internal var skipping = false//是否正在跳过对话
    internal var clickSkipping = false//是否正在跳过对话
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        observerTORefreshUI()
        // The next plot step is requested before skipping, and the skip runs only when viewModel
        // reports no mission check. A null viewModel also blocks the skip, because null is not
        // equal to false.
        binding?.clickLayout?.clickWithTrigger(100) {
            if (!clickSkipping) {
                lifecycleScope.launch {
                    GenPlotManager.getNextOrNull(
                        selfCheck = false
                    ) {
                        if (viewModel?.isMissionChecking == false) {
                            skipConversation()
                        }
                        clickSkipping = false
                    }
                }
            }
        }
        // Same flow as the panel tap, except that this callback leaves clickSkipping unchanged.
        binding?.tvWords?.clickWithTrigger(100) {
            if (!clickSkipping) {
                lifecycleScope.launch {
                    GenPlotManager.getNextOrNull(
                        selfCheck = false
                    ) {
                        if (viewModel?.isMissionChecking == false) {
                            skipConversation()
                        }
                    }
                }
            }
        }
        binding?.tvWords?.setTextSize(14f)
    }

    private fun observerTORefreshUI() {
        // Null values are ignored. While loading is true, the loading animation and vEnablePanel
        // are shown and ivMore is hidden; when false, the reverse.
        GenPlotManager.conLoadingLd.observe(this) { own ->
            own ?: return@observe
            binding?.apply {
                ivMore.isVisible = own.not()
                svgaLoading.isVisible = own
                vEnablePanel.isVisible = own
            }
        }
    }

    override fun feedConversationData(data: ConversationBean) {
        super.feedConversationData(data)
        KLog.i("AITheaterTag", "映射喂入的数据是$data")
        if (data.type == 2) {
            curConversationBean = data
            updateUI(data)
        }
    }

    private fun updateUI(data: ConversationBean) {
        val preCon = viewModel?.preConversation
        binding?.run {
            // The old text is cleared and a scrolling movement method is installed before the
            // coroutine starts, so long lines can scroll inside tvWords. preConversation is read
            // at call time and passed into the coroutine.
            tvWords.setText("")
            tvWords.movementMethod = ScrollingMovementMethod.getInstance()
            lifecycleScope.launch(
                block = AIRoleConversationFragmentUpdateUIClosure1x1(
                    this@run, preCon, data, this@AIRoleConversationFragment
                )
            )
        }
    }

    /**
     * 点击跳过当前对话
     */
    internal fun skipConversation() {
        KLog.i("AITheaterTag", "点击跳过对话")
        binding?.run {
            // A tap while text is still typing only completes the text and stops speech, so the
            // line stays on screen until the next tap.
            if (!PlayControlManager.isFinishPrintText) {
                //点击跳过立即结束打字，停止tts
                tvWords.stopPrint()
                PlayControlManager.chatPlayer?.with()?.stopMusic()
                PlayControlManager.isFinishPrintText = true
            } else {
                // While speed or font settings are being changed, jump requests are refused.
                if (PlayControlManager.isSettingOpt) {
                    KLog.i("TheaterViewModel", "正在设置速度或者字体大小，拦截")
                    return
                }
                if (skipping) {
                    KLog.i("AITheaterTag", "正在跳过对话，无需重复跳过")
                    return
                }
                KLog.i("AITheaterTag", "点击跳过对话")
                skipping = true
                doForJump(
                    false,
                    AIConversationAnimalTime.roleAnimalTime,
                    from = "RoleConversationFragment 点击跳过对话"
                ) {
                    skipping = false
                }
            }
        }
    }


    /**
     * Fades the view from transparent to opaque over dialogAnimalTime. The new animator replaces
     * the one held in alphaAnimal without cancelling it.
     */
    internal fun dialogEnterAnimal(dialog: View) {
        alphaAnimal = ObjectAnimator.ofFloat(dialog, View.ALPHA, 0f, 1f)
        alphaAnimal?.interpolator = AccelerateInterpolator()
        alphaAnimal?.duration = AIConversationAnimalTime.dialogAnimalTime
        alphaAnimal?.start()
    }

    internal fun dialogExitAnimal(dialog: View) {
        alphaAnimal = ObjectAnimator.ofFloat(dialog, View.ALPHA, 1f, 0f)
        alphaAnimal?.interpolator = DecelerateInterpolator()
        alphaAnimal?.duration = AIConversationAnimalTime.dialogAnimalTime
        alphaAnimal?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the most recently created fade is cancelled here.
        alphaAnimal?.cancel()
    }

    /**
     * endListener is handed to the callback object given to getNextOrNull, so whether it runs
     * depends on that callback.
     */
    override fun playExitAnimation(endListener: () -> Unit) {
        super.playExitAnimation(endListener)
        KLog.i("AITheaterTag", "播放退场动画")
        lifecycleScope.launch {
            GenPlotManager.getNextOrNull(
                selfCheck = false,
                callBack = AIRoleConversationFragmentPlayExitAnimationClosure1x1(
                    this@AIRoleConversationFragment,
                    endListener
                )
            )
        }
    }

    override fun updatePlaySpeed() {
        super.updatePlaySpeed()
        binding?.tvWords?.updateSpeed(printSpeed)
    }

    override fun onStopPrint() {
        super.onStopPrint()
        binding?.run {
            tvWords.stopPrint()
        }
    }

    /**
     * Unlike the other overrides, this does not call super and only changes the size of tvWords.
     */
    override fun updateFontSize(size: Float) {
        binding?.tvWords?.setTextSize(size)
    }

}
