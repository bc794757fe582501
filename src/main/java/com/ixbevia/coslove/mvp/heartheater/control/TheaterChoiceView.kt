/*
 * Shows a branching-choice panel for one conversation step: it builds a row for each option,
 * offers a text or voice input bar, and passes the user's pick or input on to the base control's
 * listener and player. onSetUpConversation fills the panel; only type 5 is handled. Taps, typed
 * text and recordings leave through handler objects or conversationListener. Rows slide in one
 * after another and slide out again in playExitAnimation. The rows and the input bar also move
 * with the keyboard. The view and the handlers share the binding, the click gate and the input
 * mode.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.databinding.ItemMomentsTheaterChoiceBinding
import com.ixbevia.coslove.databinding.MomentsTheaterChoiceBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.permissions.requestPermission
import com.ixbevia.coslove.utils.KeyboardUtils
import com.ixbevia.coslove.utils.keyboardmutual.animBreathClick
import com.ixbevia.coslove.utils.keyboardmutual.animTranslationX
import com.ixbevia.coslove.utils.keyboardmutual.getLifecycleOwner
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.mvp.theater.VoiceInputView
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.coslove.utils.kt.visible
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.fragmentActivity
import com.teltevia.glidedslib.loadImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One instance can be set up with one conversation step at a time; the rows it adds are never
 * removed in this class.
 */
class TheaterChoiceView(context: Context) : BaseDialogueControl(context) {

    /**
     * Stays null only until init has bound the inflated layout; afterwards every member reaches
     * the views through it.
     */
    private var binding: MomentsTheaterChoiceBinding? = null

    /**
     * 0-文字输入，1-语音输入
     */
    private var inputMode = 0

    /**
     * One-shot gate for option taps. The first tap sets it to false, and nothing in this class
     * sets it back, so later taps on any row are ignored.
     */
    private var enableClick = true

    init {
        // Inflates the panel once, keeps its binding, and adds it filling this control in both
        // directions.
        R.layout.moments_theater_choice.inflate(
            context
        ).apply {
            binding = MomentsTheaterChoiceBinding.bind(this)
        }.let {
            addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Runs super first so the base control holds the conversation state before rows are built and
     * wired to it.
     */
    override fun onSetUpConversation(
        preConversation: ConversationBean?,
        nextConversation: ConversationBean?,
        conversation: ConversationBean,
        userSelectOpt: OptionBean?
    ) {
        super.onSetUpConversation(preConversation, nextConversation, conversation, userSelectOpt)

        // Any other conversation type stops here, leaving the panel empty with no input wiring.
        if (conversation.type != 5) return

        binding?.animView?.loadImage(
            "7877ba09f4944a18948d45a45a0b1203.webp".asOnline(),
            TheaterChoiceViewOnSetUpConversationClosure
        )

        initInputView(conversation)

        // A null option list returns from the whole method, so the entrance animation below is
        // skipped too. An empty list builds no rows and animates nothing.
        val optionList = conversation.optionList ?: return
        for (index in optionList.indices) {
            val option = optionList[index]
            R.layout.item_moments_theater_choice.inflate(context).apply {
                val optBinding = ItemMomentsTheaterChoiceBinding.bind(this)
                optBinding.optText.text = option.content
                optBinding.textStone.text = option.amount.toString()
                // Only a locked option with a positive price gets the stone price button, the star
                // decorations and the VIP background. A locked option priced 0 looks like a free
                // one.
                if (option.isLock && option.amount > 0) {
                    visible(
                        true,
                        optBinding.btnStone,
                        optBinding.imageSG,
                        optBinding.starLeft,
                        optBinding.starLeft1,
                        optBinding.starRight,
                        optBinding.starRight1,
                        optBinding.longStarTop,
                        optBinding.longStarBottom
                    )
                    optBinding.imageSG.loadImage(
                        "cd45686ded7f4896ae2270b8f0c16e75.webp".asOnline(),
                        TheaterChoiceViewOnSetUpConversationClosure2x1
                    )
                    optBinding.starLeft.loadImage(
                        "e679ca5da1db4cedb5a38f7c658bcf4d.svga".asOnline(),
                        TheaterChoiceViewOnSetUpConversationClosure2x2
                    )
                    optBinding.starLeft1.loadImage(
                        "e679ca5da1db4cedb5a38f7c658bcf4d.svga".asOnline(),
                        TheaterChoiceViewOnSetUpConversationClosure2x3
                    )
                    optBinding.starRight.loadImage(
                        "e679ca5da1db4cedb5a38f7c658bcf4d.svga".asOnline(),
                        TheaterChoiceViewOnSetUpConversationClosure2x4
                    )
                    optBinding.starRight1.loadImage(
                        "e679ca5da1db4cedb5a38f7c658bcf4d.svga".asOnline(),
                        TheaterChoiceViewOnSetUpConversationClosure2x5
                    )
                    optBinding.longStarTop.loadImage(
                        "23f669fce47c4ca5bc8ea2597d1e49b3.webp".asOnline(),
                        TheaterChoiceViewOnSetUpConversationClosure2x6
                    )
                    optBinding.longStarBottom.loadImage(
                        "23f669fce47c4ca5bc8ea2597d1e49b3.webp".asOnline(),
                        TheaterChoiceViewOnSetUpConversationClosure2x7
                    )
                    optBinding.optText.setBackgroundResource(R.drawable.ic_heart_theater_opt_bg_vip)
                } else {
                    visible(
                        false,
                        optBinding.btnStone,
                        optBinding.imageSG,
                        optBinding.starLeft,
                        optBinding.starLeft1,
                        optBinding.starRight,
                        optBinding.starRight1,
                        optBinding.longStarTop,
                        optBinding.longStarBottom
                    )
                    optBinding.optText.setBackgroundResource(R.drawable.ic_heart_theater_opt_bg)
                }
                // The option, this view and the full list go to the handler object only after the
                // press animation ends. The gate is closed before that, so a second tap during the
                // animation is dropped.
                optBinding.optLayout.clickWithTrigger {
                    if (!enableClick) return@clickWithTrigger
                    enableClick = false
                    // A one-off tap sound that does not loop and does not take audio focus. It is
                    // skipped when no player is set.
                    player?.with()?.handleAudioFocus(false)?.isLoopWhenCompletion(false)
                        ?.playMusicByUrl("4fc47c45224643008a97ef491f686496.mp3".asOnline())
                    // Scales the row from 1.0 to 0.9 over 150 ms before handing off the choice.
                    optBinding.rootLayout.animBreathClick(1.0f, 0.9f, 150) {
                        TheaterChoiceViewOnSetUpConversationClosure2x8x1(
                            option,
                            this@TheaterChoiceView,
                            optionList
                        ).invoke()
                    }
                }
            }.let {
                binding?.choiceLayout?.addView(it)
                // Adds a gap below every row except the last. Three options give two gaps, so
                // nothing pads the bottom of the list.
                if (index != optionList.lastIndex) {
                    it.setMarginBottom(16.getDp2px())
                }
            }
        }

        // Animates each row's translationX to 0 with an overshoot, starting them 80 ms apart; with
        // three rows the last starts at 160 ms. The coroutine is tied to the found lifecycle
        // owner. With no owner the rows are never animated.
        getLifecycleOwner(this)?.lifecycleScope?.launch {
            val childCount = binding?.choiceLayout?.childCount.orDef()
            for (index in 0..<childCount) {
                binding?.choiceLayout?.getChildAt(index)?.animTranslationX(
                    to = 0f,
                    interpolator = OvershootInterpolator(2f)
                )
                delay(80)
            }
        }
    }

    /**
     * Wires the input bar for this conversation; the callbacks capture its conversationId.
     */
    private fun initInputView(conversation: ConversationBean) {
        // INVISIBLE keeps the bar's space in the layout. A null contentObj is not 0, so the bar is
        // shown.
        if (conversation.contentObj?.openInput == 0) {
            // 隐藏输入框
            binding?.llInputBar?.visibility = View.INVISIBLE
        } else {
            // 显示输入框
            binding?.llInputBar?.visibility = View.VISIBLE
        }

        // Moving from text to voice first goes through a permission request, and its handler
        // receives this view. Moving back to text needs no permission and switches at once.
        binding?.ivSwitchInputMode?.setOnClickListener {
            if (inputMode == 0) {
                fragmentActivity()?.let { activity ->
                    activity.requestPermission(
                        "剧场录音",
                        arrayOf(
                            "android.permission.RECORD_AUDIO",
                            "android.permission.READ_MEDIA_IMAGES",
                            "android.permission.READ_MEDIA_VIDEO",
                            "android.permission.READ_MEDIA_AUDIO"
                        ),
                        TheaterChoiceViewInitInputViewClosure1x1(this@TheaterChoiceView)
                    )
                }
            } else {
                switchInputMode()
            }
        }

        binding?.etTextInput?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Send hides the keyboard, hands the typed text to matchOption and clears the
                // field. Other actions return false, so the IME keeps its default handling.
                EditorInfo.IME_ACTION_SEND -> {
                    KeyboardUtils.hideSoftInput(context, binding?.etTextInput)
                    conversationListener?.matchOption(
                        conversation.conversationId,
                        "${binding?.etTextInput?.text}"
                    )
                    binding?.etTextInput?.setText("")
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }

        binding?.llVoiceInput?.setCallBack(object : VoiceInputView.CallBack {
            // An empty duration is replaced with "0''" before the recognized-voice dialog is
            // requested. The path is passed on even when null.
            override fun callback(path: String?, voiceTime: String) {
                conversationListener?.showRecognizedDialog(
                    conversation.conversationId,
                    path,
                    voiceTime.ifEmpty { "0''" }
                )
            }
        })
    }

    /**
     * Flips the mode first and then shows the input that matches the new value. It is internal so
     * the permission handler can call it after a grant.
     */
    internal fun switchInputMode() {
        inputMode = if (inputMode == 0) 1 else 0
        if (inputMode == 0) {
            // 键盘输入
            binding?.clTextInput?.visibility = View.VISIBLE
            binding?.llVoiceInput?.visibility = View.GONE
            binding?.ivSwitchInputMode?.setImageResource(R.drawable.ic_input_switch_voice)
        } else {
            // 语音输入
            binding?.ivSwitchInputMode?.setImageResource(R.drawable.ic_input_switch_keyboard)
            binding?.clTextInput?.visibility = View.GONE
            binding?.llVoiceInput?.visibility = View.VISIBLE
            // The text field is gone in voice mode, so an open keyboard is closed.
            KeyboardUtils.hideSoftInput(context, binding?.etTextInput)
        }
    }

    /**
     * Asks for the current stone info. A non-null result goes to the handler object together with
     * the option, this view and the option count. A null result does nothing.
     */
    internal fun unLockOption(opt: OptionBean, optionSize: Int) {
        StoneInfoManager.requestStoneInfo { it?.let(TheaterChoiceViewUnLockOptionClosure(opt, this, optionSize)) }
    }

    /**
     * After the base handling, shows the VIP animation view and loads its file. Its callback gets
     * the animation view, this control and the option.
     */
    override fun onUnlockOptionSuccess(optionSize: Int, opt: OptionBean) {
        super.onUnlockOptionSuccess(optionSize, opt)
        binding?.vipSvgaAnim?.apply {
            visibility = View.VISIBLE
            loadImage(
                "05087080a0c343a686a07a3889dd2a47.svga".asOnline(),
                TheaterChoiceViewOnUnlockOptionSuccessClosure1x1
            )
            callback = TheaterChoiceViewOnUnlockOptionSuccessLambdaInlinedAddListenerDefaultClosure5x1(
                this,
                this@TheaterChoiceView,
                opt
            )
        }
    }

    /**
     * Lifts every row and the input bar by the keyboard height. A 900 px keyboard sets
     * translationY to -900 on each.
     */
    override fun onKeyboardShow(height: Int) {
        super.onKeyboardShow(height)
        val childCount = binding?.choiceLayout?.childCount.orDef()
        for (index in 0..<childCount) {
            binding?.choiceLayout?.getChildAt(index)?.translationY = -height.toFloat()
        }
        binding?.llInputBar?.translationY = -height.toFloat()
    }

    /**
     * Puts every row and the input bar back to translationY 0, undoing onKeyboardShow.
     */
    override fun onKeyboardHide() {
        super.onKeyboardHide()
        val childCount = binding?.choiceLayout?.childCount.orDef()
        for (index in 0..<childCount) {
            binding?.choiceLayout?.getChildAt(index)?.translationY = 0f
        }
        binding?.llInputBar?.translationY = 0f
    }

    /**
     * Slides the rows out one at a time to 291 dp over 150 ms each, waiting 150 ms after each
     * start. With three rows onEnd runs about 450 ms in, after the last slide has finished. With
     * no lifecycle owner, onEnd is never called.
     */
    override fun playExitAnimation(onEnd: () -> Unit) {
        getLifecycleOwner(this)?.lifecycleScope?.launch {
            val childCount = binding?.choiceLayout?.childCount.orDef()
            for (index in 0..<childCount) {
                binding?.choiceLayout?.getChildAt(index)?.animTranslationX(
                    to = 291f.getDp2px(),
                    duration = 150
                )
                delay(150)
            }
            onEnd.invoke()
        }
    }
}
