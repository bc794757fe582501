/*
 * Shows one sound-effect entry: its name, and a pulsing highlight while the effect's audio plays.
 * onSetUpConversation sets the name and plays the entry's audio path after asTheaterPath. A tap
 * stops the music and jumps to the next conversation. The player's playback state is observed
 * through lifecycleOwner, and when a play ends by itself in auto-play mode, the same skip runs.
 * onResume and onPause start and stop the pulse.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import android.animation.ObjectAnimator
import android.content.Context
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.databinding.MomentsTheaterSoundEffectBinding
import com.ixbevia.coslove.manager.asTheaterPath
import com.ixbevia.coslove.player.SimpleCosPlayer
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.keyboardmutual.lifecycleOwner
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.inflate
import java.lang.reflect.InvocationTargetException

/**
 * 剧场式
 *  - 音效展示
 */
class TheaterSoundEffectView(context: Context) : BaseDialogueControl(context) {

    private var binding: MomentsTheaterSoundEffectBinding? = null

    private var musicPlayer: SimpleCosPlayer? = null
    private var tipLayoutAnim: ObjectAnimator?= null


    init {
        R.layout.moments_theater_sound_effect.inflate(context, null, false).apply {
            binding = MomentsTheaterSoundEffectBinding.bind(this)
            addView(this,-1,-1)
        }

        musicPlayer = SimpleCosPlayer.create(context)

        binding?.clickLayout?.clickWithTrigger {
            skipConversation()
        }

        //兼容自动播放
        lifecycleOwner?.apply {
            musicPlayer?.with()?.playbackState()?.observe(this) {
                val isAutoPlay = conversationListener?.isAutoPlay()
                if (it.stage == "IDLE" || it.stage == "ERROR"){
                    KLog.i("SoundEffectFragment","当前音效播放完成，是否自动播放 = $isAutoPlay")
                    //自动播放
                    if (!it.isStop && isAutoPlay == true){
                        skipConversation()
                    }

                }
            }
        }
    }

    /**
     * The music stops before the jump so the effect does not keep sounding under the next entry.
     */
    private fun skipConversation() {
        musicPlayer?.with()?.stopMusic()
        conversationListener?.jumpNextConversation(null)
    }

    private fun startTipLayoutAnim() {
        // Alpha goes 0.2 → 1 → 0.2 every 1800 ms, repeated 99999 times, about 50 hours, so in
        // practice it runs until stopTipLayoutAnim.
        tipLayoutAnim = ObjectAnimator.ofFloat(binding?.llShine, "alpha", 0.2f, 1f, 0.2f).apply {
            repeatCount = 99999
            setDuration(1800).start()
        }

    }

    private fun stopTipLayoutAnim(){
        tipLayoutAnim?.cancel()
        // A cancel can stop at any alpha, so it is reset to fully visible.
        binding?.llShine?.alpha = 1f
    }


    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun onSetUpConversation(
        preConversation: ConversationBean?,
        nextConversation: ConversationBean?,
        conversation: ConversationBean,
        userSelectOpt: OptionBean?
    ) {
        super.onSetUpConversation(
            preConversation,
            nextConversation,
            conversation,
            userSelectOpt
        )

        // 3：音效
        if (conversation.type == 3) {
            // Only type 3 entries are shown; other types leave the old name and play nothing.
            binding?.tvEffectName?.text = conversation.contentObj?.content
            val audioSource = conversation.contentObj?.audio?.asTheaterPath()
            playVoice(audioSource)
        }
    }


    override fun onResume() {
        binding?.tvEffectName?.requestFocus()
        startTipLayoutAnim()
    }

    override fun onPause() {
        stopTipLayoutAnim()
    }


    /**
     * src may be null, and it is passed to the player unchanged.
     */
    private fun playVoice(src : String?) {
        musicPlayer?.with()?.handleAudioFocus(false)?.playMusicByUrl(src)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        musicPlayer?.with()?.stopMusic()
    }

}
