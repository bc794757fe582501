/*
 * Shows a narration bubble in a conversation sequence. feedConversationData stores the bean and
 * refreshes the voice and words panels from the view model's last user choice. For type 1 it then
 * starts a coroutine that plays an enter animation, waits the dialog animation time and prints the
 * content through tvNarration.printText at printSpeed. A tap on the bubble or the click layout
 * either stops the print or, once printing is marked finished, jumps onward; the view model's
 * isFinishPrintText flag is shared between updateUI and that tap handler. playExitAnimation clears
 * the text and may run an exit animation before calling the caller's listener.
 */
package com.ixbevia.coslove.mvp.theater.conversation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.doOnEnd
import androidx.lifecycle.lifecycleScope
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.databinding.FragmentNarrationBinding
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *
 * @Desc    旁白Fragment
 */

class NarrationFragment: BaseConversationFragment<FragmentNarrationBinding>() {

    //旁白文本
    private var wholeStr: String? = null

    /**
     * Set by feedConversationData and compared with the previous and next conversations to decide
     * whether the enter and exit animations run.
     */
    private var curConversationBean:ConversationBean? = null

    /**
     * Kept so onDestroyView can cancel it; dialogExitAnim is also checked so a second exit request
     * is ignored while one is running.
     */
    private var dialogEnterAnim: AnimatorSet? = null
    private var dialogExitAnim: AnimatorSet? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding?.apply {
            tvNarration.setTextSize(14f)
            // One listener is shared by both views, so a tap on either goes through
            // skipConversation.
            val okListener = View.OnClickListener {
                skipConversation()
                GravityEngineAutoTrackHelper.trackViewOnClick(it)
            }
            clickLayout.setOnClickListener(okListener)
            tvNarration.setOnClickListener(okListener)
        }
    }

    /**
     * Only type 1 is handled. With a last user choice present, the voice panel and its length show
     * when voiceLength is non-empty, swapping which of the two text backgrounds is visible, and
     * the words panel shows when voiceText is non-empty. With no choice, both panels are hidden.
     */
    private fun updateUseLastChoiceUI(data: ConversationBean) {
        when(data.type){
            1 -> {
                LogUtils.i("仅限对话和旁白处理")
                binding?.apply {
                    viewModel?.fromUserChoice?.apply {
                        if (voiceLength.isNullOrEmpty()){
                            vVoicePanel.visibility = View.GONE
                            vVoiceTextBg.visibility = View.GONE
                            vVoiceTextBg2.visibility = View.VISIBLE
                        }else{
                            vVoicePanel.visibility = View.VISIBLE
                            tvVoiceLength.text = voiceLength
                            vVoiceTextBg.visibility = View.VISIBLE
                            vVoiceTextBg2.visibility = View.GONE
                        }
                        if (voiceText.isNullOrEmpty()){
                            vWordsPanel.visibility = View.GONE
                        }else {
                            vWordsPanel.visibility = View.VISIBLE
                            tvVoiceText.text = voiceText
                        }
                    } ?: run {
                        vVoicePanel.visibility = View.GONE
                        vWordsPanel.visibility = View.GONE
                    }
                    LogUtils.i("设置过一次后置空")
                    // The choice is cleared after one use, so the next conversation fed in does
                    // not show it again.
                    viewModel?.clearPltUseChoiceData()
                }
            }
        }
    }

    override fun feedConversationData(data: ConversationBean) {
        super.feedConversationData(data)
        curConversationBean = data
        // Runs before updateUI so the panels are set before printing starts.
        updateUseLastChoiceUI(data)
        when(data.type){
            1 -> {
                updateUI(data)
            }
        }
    }

    private fun updateUI(data: ConversationBean) {
        binding?.apply {
            //如果字体已经发生了改变，这里要重新设置一下样式
            if (tvNarration.typeface != null) {
                tvNarration.typeface = null
            }
            tvVoiceText.requestLayout()
            val content = data.contentObj?.content
            // With null content nothing is printed and wholeStr keeps its old value.
            if (content != null) {
                tvNarration.text = ""
                tvNarration.movementMethod = ScrollingMovementMethod.getInstance()
                wholeStr = content
                lifecycleScope.launch {
                    // Marked unfinished before the enter animation, so a tap during the animation
                    // or the print stops the print instead of jumping.
                    viewModel?.isFinishPrintText = false
                    tvNarration.needPrint = true
                    //清空数据
                    tvNarration.text = ""
                    //进入动画
                    dialogEnterAnimal(flNarration)
                    // The wait also happens when dialogEnterAnimal decides not to animate.
                    delay(ConversationAnimalTime.dialogAnimalTime)
                    tvNarration.printText(content, printSpeed, NarrationFragmentUpdateUIClosure1x1x1x1(this@NarrationFragment))
                }
            }
        }
    }

    private fun dialogEnterAnimal(view: View) {

        //取前一个ConversationBean，结合当前的可判断是否需要动画
        var preCon:ConversationBean? = viewModel?.preConversation

        // preConversation is preferred; historyLast is used only when there is none.
        if (preCon == null){
            preCon = viewModel?.historyLast
            LogUtils.i("历史栈的是啥："+preCon)
        }

        // Animates only when both beans share a type and character name but differ in
        // displayPosition; null names count as empty and so match. Example: previous type 1 at
        // position 0 and current type 1 at position 1, both named "A", animates; the same position
        // skips it.
        val needAnimation = curConversationBean != null && preCon?.type == curConversationBean?.type &&
                preCon?.displayPosition != curConversationBean?.displayPosition &&
                TextUtils.equals(preCon?.characterName ?: "",
                        curConversationBean?.characterName ?: "")

        if (!needAnimation) {
            return
        }
        binding?.ivMore?.visibility = View.VISIBLE
        val scaleYAnimal = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
        val alphaAnimal = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        dialogEnterAnim = AnimatorSet()
        dialogEnterAnim?.interpolator = AccelerateInterpolator()
        dialogEnterAnim?.duration = ConversationAnimalTime.dialogAnimalTime
        dialogEnterAnim?.playTogether(
            scaleYAnimal,
            alphaAnimal
        )
        dialogEnterAnim?.start()
    }

    private fun dialogExitAnimal(view: View, endListener: () -> Unit) {

        // A request made while the exit animation runs returns without calling its endListener.
        if (dialogExitAnim?.isRunning == true){
            return
        }

        val curCconversation: ConversationBean? = viewModel?.nextConversation

        // Same rule as the enter animation, compared with the next conversation instead; when it
        // fails, endListener runs at once.
        val needAnimation =
            curConversationBean != null && curCconversation?.type == curConversationBean?.type &&
                    curCconversation?.displayPosition != curConversationBean?.displayPosition &&
                    TextUtils.equals(curCconversation?.characterName ?: "", curConversationBean?.characterName ?: "")

        LogUtils.i("哪里不同（前）："+curCconversation)
        LogUtils.i("哪里不同（后）："+curConversationBean)

        if (!needAnimation) {
            endListener()
            return
        }
        binding?.ivMore?.visibility = View.GONE
        binding?.vVoicePanel?.visibility = View.GONE
        binding?.vWordsPanel?.visibility = View.GONE

        val scaleYAnimal = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f)
        val alphaAnimal = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        dialogExitAnim = AnimatorSet()
        dialogExitAnim?.interpolator = DecelerateInterpolator()
        dialogExitAnim?.duration = ConversationAnimalTime.dialogAnimalTime
        dialogExitAnim?.playTogether(
            scaleYAnimal,
            alphaAnimal
        )
        dialogExitAnim?.start()
        // endListener runs only once the animation ends; cancelling it in onDestroyView also
        // reaches this end callback.
        dialogExitAnim?.doOnEnd {
            endListener()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialogEnterAnim?.cancel()
        dialogExitAnim?.cancel()
    }

    /**
     * 清理当前view的状态
     */
    private fun clearCurViewState() {
        binding?.tvNarration?.text = ""
    }

    override fun playExitAnimation(endListener: () -> Unit) {
        super.playExitAnimation(endListener)
        // The text is emptied first, so the bubble shrinks without its old narration.
        clearCurViewState()
        binding?.flNarration?.let { dialogExitAnimal(it, endListener) }
    }

    private fun skipConversation() {
        LogUtils.i("点击跳过对话")
        binding?.apply {
            // The first tap during printing only stops the print and marks it finished; a later
            // tap jumps unless a speed or font setting is being changed.
            if (viewModel?.isFinishPrintText == false) {
                tvNarration.stopPrint()
                viewModel?.isFinishPrintText = true
                return
            } else {
                //如果正在修改字体或者速度，则拦截
                if (viewModel?.isSettingOpt == true) {
                    KLog.i("TheaterViewModel", "正在设置速度或者字体大小，拦截")
                    return
                }
                doForJump(false, ConversationAnimalTime.roleAnimalTime, from = "NarrationFragment 点击跳过对话")
            }
        }
    }

    override fun updatePlaySpeed() {
        super.updatePlaySpeed()
        // Passes the new speed to the narration view, which may be mid-print.
        binding?.tvNarration?.updateSpeed(printSpeed)
    }

    override fun onStopPrint() {
        super.onStopPrint()
        binding?.tvNarration?.stopPrint()
    }

    /**
     * Only the narration text size changes; super is not called.
     */
    override fun updateFontSize(size: Float) {
        binding?.tvNarration?.setTextSize(size)
    }

}
