/*
 * Shows a character's dialogue line with a typewriter effect, fading the words panel in when the
 * speaker's image changes. Only type 2 entries reach updateUI. The viewModel's isFinishPrintText
 * flag is cleared before printing and set when printing completes or is skipped, and it decides
 * whether a tap finishes the line or moves on. playExitAnimation compares the current entry with
 * the next one to choose between an immediate callback and a fade-out.
 */
package com.ixbevia.coslove.mvp.theater.conversation

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.databinding.FragmentRoleConversationBinding
import com.ixbevia.coslove.mvp.theater.scene.ConversationSceneFragment
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.click
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RoleConversationFragment : BaseConversationFragment<FragmentRoleConversationBinding>() {

    /**
     * Holds the most recent fade animator, shared by the enter and exit fades, so onDestroyView
     * cancels whichever one ran last.
     */
    private var alphaAnimal: ObjectAnimator? = null
    /**
     * Last type 2 entry fed in, kept so playExitAnimation can compare it with the next entry.
     */
    private var curConversationBean: ConversationBean? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding?.apply {
            // The panel and the text view both route taps to the same skip logic.
            clickLayout.click {
                skipConversation()
            }
            tvWords.click {
                skipConversation()
            }
        }

        binding?.tvWords?.apply {
            setTextSize(14f)
        }
    }

    override fun feedConversationData(data: ConversationBean) {
        super.feedConversationData(data)
        // Entries of any other type go only to the base class and leave this view unchanged.
        if (data.type == 2) {
            curConversationBean = data
            updateUI(data)
        }
    }

    private fun updateUI(data: ConversationBean) {
        val preCon = viewModel?.preConversation

        binding?.apply {

            tvWords.text = ""
            tvWords.movementMethod = ScrollingMovementMethod.getInstance()

            // A coroutine lets the delay below wait for the fade without blocking the main thread.
            lifecycleScope.launch {
                viewModel?.isFinishPrintText = false
                tvWords.needPrint = true
                // The panel fades in, and printing waits for it, only when the image URL differs
                // from the previous entry's. With no previous entry, preCon is null, so a non-null
                // URL counts as a change.
                if (preCon?.characterImageUrl != data.characterImageUrl) {
                    dialogEnterAnimal(llWordsPanel)
                    delay(ConversationAnimalTime.dialogAnimalTime)
                }
                val content = data.contentObj?.content ?: ""
                tvWords.printText(content, printSpeed) {
                    viewModel?.isFinishPrintText = true
                }
            }
        }
    }

    private fun skipConversation() {
        LogUtils.i("点击跳过对话")
        binding?.apply {
            // A first tap while text is printing cuts it short, stops the playing audio and marks
            // the line finished. A second tap then advances.
            if (viewModel?.isFinishPrintText == false) {
                tvWords.stopPrint()
                viewModel?.mChatPlayer?.with()?.stopMusic()
                viewModel?.isFinishPrintText = true
            } else {

                // While the speed or font size is being set, a tap is dropped instead of
                // advancing.
                if (viewModel?.isSettingOpt == true) {
                    KLog.i("TheaterViewModel", "正在设置速度或者字体大小，拦截")
                    return
                }
                doForJump(
                    false,
                    ConversationAnimalTime.roleAnimalTime,
                    null,
                    from = "RoleConversationFragment 点击跳过对话"
                )
            }
        }
    }

    private fun dialogEnterAnimal(view: View) {
        alphaAnimal = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
        alphaAnimal?.interpolator = AccelerateInterpolator()
        alphaAnimal?.duration = ConversationAnimalTime.dialogAnimalTime
        alphaAnimal?.start()
    }

    private fun dialogExitAnimal(view: View) {
        alphaAnimal = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
        alphaAnimal?.interpolator = DecelerateInterpolator()
        alphaAnimal?.duration = ConversationAnimalTime.dialogAnimalTime
        alphaAnimal?.start()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        alphaAnimal?.cancel()
    }

    override fun playExitAnimation(endListener: () -> Unit) {
        super.playExitAnimation(endListener)

        val nextCon = viewModel?.nextConversation
        if (curConversationBean != null) {
            // When the next entry has the same image and name, the panel stays up and the end
            // callback fires at once, with no animation.
            if (nextCon?.characterImageUrl == curConversationBean?.characterImageUrl && nextCon?.characterName == curConversationBean?.characterName) {
                endListener.invoke()
            } else {
                binding?.apply {
                    dialogExitAnimal(llWordsPanel)
                    if (parentFragment == null || parentFragment is ConversationSceneFragment) {
                        (parentFragment as ConversationSceneFragment?)?.doRoleExitAnim(endListener)
                    }
                }
            }
        }
    }


    override fun updatePlaySpeed() {
        super.updatePlaySpeed()
        binding?.tvWords?.updateSpeed(printSpeed)
    }

    override fun onStopPrint() {
        super.onStopPrint()
        binding?.tvWords?.stopPrint()
    }

    override fun updateFontSize(size: Float) {
        binding?.tvWords?.setTextSize(size)
    }

}
