/*
 * Shows one dialogue line in a theater-style scene: the speaker's name and tag, an echo of the
 * option the user picked, the line's text in a panel that animates in, and an optional mp3 voice
 * track. The parent control calls onSetUpConversation for each line. Taps on the panel reach the
 * listener's jumpNextConversation only after the entrance animation sets
 * enableJumpNextConversation to true. A type 2 previous or next conversation switches both the
 * entrance and the exit to the lighter scroll-view-only fade, so the panel stays in place between
 * such lines.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View

import androidx.core.view.isVisible

import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.databinding.MomentsTheaterConversationBinding
import com.ixbevia.coslove.player.SimpleCosPlayer
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.keyboardmutual.animAlpha
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.screenWidth

class TheaterConversationView(context: Context) : BaseDialogueControl(context) {
    private var nextConversation: ConversationBean? = null
    private var preConversation: ConversationBean? = null
    var binding: MomentsTheaterConversationBinding? = null
    private var musicPlayer: SimpleCosPlayer? = null
    init {
        val view = R.layout.moments_theater_conversation.inflate(context)
        binding = MomentsTheaterConversationBinding.bind(view)
        // The -1 values are MATCH_PARENT width and height, so the inflated layout fills this
        // control.
        addView(view, -1, -1)

        musicPlayer = SimpleCosPlayer.create(context)
        // All three tap targets share the same guard: a tap is dropped until the entrance
        // animation has finished and set enableJumpNextConversation.
        binding?.clickLayout?.clickWithTrigger {
            if (!enableJumpNextConversation) {
                KLog.i("TheaterConversationView", "点击太快了，对话还没出完")
                return@clickWithTrigger
            }
            KLog.i("剧场式", "TheaterConversationView clickLayout jumpNextConversation")
            conversationListener?.jumpNextConversation(null)
        }

        binding?.tvContent?.clickWithTrigger {
            if (!enableJumpNextConversation) {
                KLog.i("TheaterConversationView", "点击太快了，对话还没出完")
                return@clickWithTrigger
            }
            KLog.i("剧场式", "TheaterConversationView tvContent jumpNextConversation")
            conversationListener?.jumpNextConversation(null)
        }

        binding?.llWordsPanel?.clickWithTrigger {
            if (!enableJumpNextConversation) {
                KLog.i("剧场式", "点击太快了，对话还没出完")
                return@clickWithTrigger
            }
            KLog.i("剧场式", "TheaterConversationView llWordsPanel jumpNextConversation")
            conversationListener?.jumpNextConversation(null)
        }
    }

    override fun onSetUpConversation(preConversation: ConversationBean?, nextConversation: ConversationBean?, conversation: ConversationBean, userSelectOpt: OptionBean?) {
        super.onSetUpConversation(preConversation, nextConversation, conversation, userSelectOpt)
        this.preConversation = preConversation
        this.nextConversation = nextConversation
        // A null font size from the listener keeps the text view's current size.
        conversationListener?.getFontSize()?.let {
            binding?.tvContent?.textSize = it.toFloat()
        }

        // Runs after the super call, so it sees userSelectOpt as the base setup leaves it, and
        // then clears it.
        setUpUserSelectOpt()

        binding?.tvNickName?.text = conversation.characterName
        // Type 1 is styled as the user's own line with warm colours and the "[MySelf]" tag. Any
        // other type gets grey tones, "[Others]" and the star icon.
        if (conversation.characterType == 1) {
            binding?.tvNickName?.setTextColor("#E6A0552E".parseColor())
            binding?.tvNickNameTag?.text = "[MySelf]"
            binding?.tvNickNameTag?.setTextColor("#80A0552E".parseColor())
        } else {
            binding?.tvNickName?.setTextColor("#E66F5F57".parseColor())
            binding?.tvNickNameTag?.text = "[Others]"
            binding?.tvNickNameTag?.setTextColor("#806F5F57".parseColor())
            binding?.icStar?.setImageResource(R.drawable.ic_heart_moments_star1)
        }

        binding?.tvContent?.text = conversation.contentObj?.content ?: ""
        // Example: a previous line that is not type 2 slides the panel in from screenWidth() to 0
        // while fading it from 0 to 1 over 150 ms. A type 2 predecessor takes the else branch
        // instead.
        if (preConversation?.type != 2) {
            val inX: AnimatorSet = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(binding?.llWordsPanel, View.TRANSLATION_X, screenWidth().toFloat(), 0F),
                    ObjectAnimator.ofFloat(binding?.llWordsPanel, View.ALPHA, 0F, 1F)
                )
                duration = 150
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        // After the slide, the scroll view fades in over 150 ms and taps are
                        // enabled. After a further 500 ms the text scrolls over 2500 ms; the
                        // Int.MAX_VALUE target is clamped to the bottom of the content.
                        binding?.scrollView?.animAlpha(0f, 1f,duration = 150) {
                            enableJumpNextConversation = true
                            binding?.scrollView?.postDelayed({
                                binding?.scrollView?.smoothScrollTo(0, Int.MAX_VALUE,2500)
                            },500)
                        }
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
            }
            inX.start()
        } else {
            // Snaps the panel to its final position and opacity, then uses a slower 300 ms fade, a
            // 1000 ms delay and a 5000 ms scroll.
            binding?.llWordsPanel?.translationX = 0F
            binding?.llWordsPanel?.alpha =1F
            binding?.scrollView?.animAlpha(0f, 1f,duration = 300) {
                enableJumpNextConversation = true
                binding?.scrollView?.postDelayed({
                    binding?.scrollView?.smoothScrollTo(0, Int.MAX_VALUE,5000)
                }, 1000)
            }
        }

        val musicUrl = conversation.contentObj?.audio
        // Only URLs ending in "mp3" are played, so an empty value or another extension plays
        // nothing.
        if (!musicUrl.isNullOrEmpty() && musicUrl.endsWith("mp3")) {
            musicPlayer?.with()?.handleAudioFocus(false)?.playMusicByUrl(musicUrl)
        }
    }

    /**
     * Each panel is shown only when its text is non-empty. Clearing the option afterwards means
     * the echo belongs to this one setup call.
     */
    private fun setUpUserSelectOpt() {
        userSelectOpt?.let { opt ->
            binding?.vVoicePanel?.isVisible = !opt.voiceLength.isNullOrEmpty()
            binding?.tvVoiceLength?.text = opt.voiceLength.toString()

            binding?.vWordsPanel?.isVisible = !opt.content.isNullOrEmpty()
            binding?.tvVoiceText?.text = opt.content.toString()
        }
        userSelectOpt = null
    }

    override fun playExitAnimation(onEnd: () -> Unit) {
        // This mirrors the entrance branch. If the next line is not type 2, the whole root fades
        // out. If it is type 2, only the scroll view fades from 1 to 0 over 150 ms and the panel
        // stays for the next line's entrance. onEnd runs when the fade completes.
        if (nextConversation?.type != 2) {
            binding?.root?.animAlpha(to = 0f, onEnd = { onEnd() })
        } else {
            binding?.scrollView?.animAlpha(1f, 0f, 150, onEnd = { onEnd() })
        }
    }

    /**
     * Only the content text follows font-size changes; the name and tag keep their sizes.
     */
    override fun onUpdateFontSize(size: Int) {
        binding?.tvContent?.textSize = size.toFloat()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any voice track still playing once the view leaves the window.
        musicPlayer?.with()?.stopMusic()
    }
}
