/*
 * Displays one narration line of an AI theater conversation. feedConversationData stores the bean,
 * applies the user's last choice to the voice and words panels, and types type 1 content into
 * tvNarration, setting PlayControlManager.isFinishPrintText when typing ends. Taps on clickLayout
 * or tvNarration go to skipConversation: if typing is still running the tap completes it,
 * otherwise it jumps onward through doForJump. The exit paths wait for
 * GenPlotManager.getNextOrNull to call back before clearing the text or animating out.
 * GenPlotManager.conLoadingLd controls the loading animation and vEnablePanel.
 */
package com.ixbevia.coslove.mvp.aitheater.play.conversation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.databinding.FragmentAiTheaterNarrationBinding
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager
import com.ixbevia.coslove.mvp.aitheater.play.manager.PlayControlManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import kotlinx.coroutines.launch

class AINarrationFragment :
    AIBaseConversationFragment<FragmentAiTheaterNarrationBinding>() {
    /**
     * Full narration string most recently passed to updateUI.
     */
    private var wholeStr: String? = null
    private var dialogEnterAnim: AnimatorSet? = null
    internal var dialogExitAnim: AnimatorSet? = null
    /**
     * True from the start of doForJump until its completion callback runs, so repeated taps do not
     * start a second jump.
     */
    private var skipping = false
    /**
     * Set in feedConversationData before updateUI, and compared with the previous conversation in
     * dialogEnterAnimal.
     */
    internal var curConversationBean: ConversationBean? = null
    /**
     * Set while a launched skip runs, so a tap arriving during that time does not launch another
     * skip.
     */
    internal var clickSkipping = false

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The observer is tied to this fragment, so loading updates apply only while it is active.
        observerTORefreshUI()
        binding?.tvNarration?.setTextSize(14f)
        binding?.run {
            // Both the background layout and the narration text run the same guarded skip, so
            // tapping either one has the same effect.
            clickLayout.clickWithTrigger(100L) {
                if (!clickSkipping) lifecycleScope.launch {
                    clickSkipping = true
                    skipConversation()
                    clickSkipping = false
                }
            }
            tvNarration.clickWithTrigger(100L) {
                if (!clickSkipping) lifecycleScope.launch {
                    clickSkipping = true
                    skipConversation()
                    clickSkipping = false
                }
            }
        }
    }

    private fun observerTORefreshUI() {
        GenPlotManager.conLoadingLd.observe(this){
            // Null values are ignored. True shows both the loading animation and vEnablePanel, and
            // false hides both.
            if (it != null){
                binding?.run {
                    svgaLoading.isVisible = it
                    vEnablePanel.isVisible = it
                }
            }
        }
    }

    /**
     * Only type 1 is handled. A non-empty voiceLength shows vVoicePanel with vVoiceTextBg and
     * hides vVoiceTextBg2; an empty one does the reverse. A missing user choice hides both panels.
     */
    private fun updateUseLastChoiceUI(data: ConversationBean) {
        when (data.type) {
            1 -> {
                //仅限对话和旁白处理
                KLog.i("AITheaterTag", "仅限对话和旁白处理")
                binding?.run {
                    viewModel?.fromUserChoice?.run {
                        if (!voiceLength.isNullOrEmpty()) {
                            vVoicePanel.visibility = View.VISIBLE
                            tvVoiceLength.text = voiceLength
                            vVoiceTextBg.visibility = View.VISIBLE
                            vVoiceTextBg2.visibility = View.GONE
                        } else {
                            vVoicePanel.visibility = View.GONE
                            vVoiceTextBg.visibility = View.GONE
                            vVoiceTextBg2.visibility = View.VISIBLE
                        }

                        if (!voiceText.isNullOrEmpty()) {
                            vWordsPanel.visibility = View.VISIBLE
                            tvVoiceText.text = voiceText
                        } else {
                            vWordsPanel.visibility = View.GONE
                        }
                    } ?: run {
                        vVoicePanel.visibility = View.GONE
                        vWordsPanel.visibility = View.GONE
                    }
                    KLog.i("AITheaterTag", "设置过一次后置空")
                    // The choice data is cleared after it is applied, so it appears only on the
                    // first conversation fed after the choice. This does not happen when binding
                    // is null.
                    viewModel?.clearPltUseChoiceData()
                }


            }
        }
    }

    override fun feedConversationData(data: ConversationBean) {
        super.feedConversationData(data)
        curConversationBean = data
        // Runs for every type, but only type 1 changes the UI.
        updateUseLastChoiceUI(data)
        when (data.type) {
            1 -> {
                updateUI(data)
            }
        }
    }

    private fun updateUI(data: ConversationBean) {
        binding?.run {
            // Clears any typeface left over from an earlier line before the new text is typed.
            if (tvNarration.typeface != null) tvNarration.typeface =
                null
            tvVoiceText.requestLayout()

            // When content is null, the previous text and the print-finished flag stay unchanged.
            data.contentObj?.content?.let {
                tvNarration.text = ""
                tvNarration.movementMethod =
                    ScrollingMovementMethod.getInstance()
                wholeStr = it
                lifecycleScope.launch {
                    tvNarration.printText(it, printSpeed) {
                        // skipConversation reads this flag to decide between completing the typing
                        // and jumping ahead.
                        PlayControlManager.isFinishPrintText = true
                    }
                }
            }
        }
    }

    internal fun dialogEnterAnimal(view: View) {
        // Falls back to the last history entry when there is no preConversation.
        val preCon = viewModel?.preConversation
            ?: viewModel?.historyLast.apply {
                KLog.i(
                    "AITheaterTag",
                    "历史栈的是啥：${this}"
                )
            }

        // True only when both conversations have the same type and character name (null counts as
        // "") but different displayPosition. Example: previous type 1 "A" at position 0, current
        // type 1 "A" at position 1 → true. It is false when curConversationBean is null.
        val conIsNext = (curConversationBean?.run {
            preCon?.type == type &&
                    preCon?.displayPosition != displayPosition &&
                    TextUtils.equals(
                        preCon?.characterName ?: "",
                        characterName ?: ""
                    )
        }) ?: false

        // When the lines are not consecutive, nothing is animated and ivMore is not shown.
        if (!conIsNext) return

        binding?.run {
            ivMore.visibility = View.VISIBLE
        }

        // The view grows vertically from zero while fading in. Both animations share one duration
        // and interpolator.
        val enterScale = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
        val enterAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)

        dialogEnterAnim = AnimatorSet().apply {
            interpolator = AccelerateInterpolator()
            duration = AIConversationAnimalTime.dialogAnimalTime
            playTogether(enterScale, enterAlpha)
            start()
        }

    }

    internal fun dialogExitAnimal(view: View, endListener: () -> Unit) {
        // isRunning becomes true only after getNextOrNull's callback starts the set. A second call
        // made before that point is not blocked.
        if (dialogExitAnim?.isRunning == true) return
        lifecycleScope.launch {
            GenPlotManager.getNextOrNull(
                selfCheck = false,
                callBack = {
                    dialogExitAnim = AnimatorSet().apply {
                        interpolator = AccelerateInterpolator()
                        duration = AIConversationAnimalTime.dialogAnimalTime
                        playTogether(
                            ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f),
                            ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                        )
                        // endListener runs only when the animation ends, so callers continue after
                        // the view has collapsed.
                        doOnEnd { endListener() }
                        start()
                    }
                }
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Animations are cancelled so they do not keep running on a destroyed view.
        dialogEnterAnim?.cancel()
        dialogExitAnim?.cancel()
    }

    internal fun clearCurViewState() {
        binding?.tvNarration?.text = ""
    }

    override fun playExitAnimation(endListener: () -> Unit) {
        super.playExitAnimation(endListener)
        binding?.run {
            lifecycleScope.launch {
                // Clearing the text and calling endListener both wait for getNextOrNull's
                // callback.
                GenPlotManager.getNextOrNull(
                    selfCheck = false,
                    callBack = {
                        tvNarration.text = ""
                        endListener()
                    }
                )
            }
        }
    }

    internal fun skipConversation() {
        binding?.run {
            // While typing is still running, a tap shows the full text and marks printing as
            // finished. It does not advance; a later tap does.
            if (!PlayControlManager.isFinishPrintText) {
                tvNarration.stopPrint()
                PlayControlManager.isFinishPrintText = true
            } else {
                // Jumps are blocked while the speed or font settings are being changed.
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
                // The jump runs without delay, and skipping is reset only in doForJump's
                // completion callback.
                doForJump(
                    needDelay = false,
                    delayTime = AIConversationAnimalTime.roleAnimalTime,
                    from = "NarrationFragment 点击跳过对话"
                ) { skipping = false }
            }
        }
    }

    override fun updatePlaySpeed() {
        super.updatePlaySpeed()
        binding?.run {
            // Passes the current printSpeed to the typing view, so a speed change also affects a
            // line that is already being typed.
            tvNarration.updateSpeed(printSpeed)
        }
    }

    override fun onStopPrint() {
        super.onStopPrint()
        binding?.run {
            tvNarration.stopPrint()
        }
    }

    override fun updateFontSize(size: Float) {
        binding?.run {
            // Sets the size directly on the narration view, replacing the 14f set in initView.
            this.tvNarration.textSize = size

        }
    }
}
