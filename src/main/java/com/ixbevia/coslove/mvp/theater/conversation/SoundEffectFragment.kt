/*
 * Shows a sound-effect conversation step: for data of type 3 it displays the effect text and plays
 * its audio through a player created for this fragment. Two paths lead to skipConversation: a tap
 * on the click layout, or playback ending in IDLE or ERROR without a stop while auto-play is on.
 * That method stops both the shared chat player and this player, then calls doForJump unless a
 * settings change is in progress. A pulsing alpha animation on the shine layout runs from onResume
 * until onPause.
 */
package com.ixbevia.coslove.mvp.theater.conversation

import android.animation.ObjectAnimator
import android.os.Bundle
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.databinding.FragmentSoundEffectBinding
import com.ixbevia.coslove.manager.asTheaterPath
import com.ixbevia.coslove.player.SimpleCosPlayer
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger

/**
 * 音效对话页面
 */
class SoundEffectFragment : BaseConversationFragment<FragmentSoundEffectBinding>() {

    private var musicPlayer: SimpleCosPlayer? = null
    private var tipLayoutAnim: ObjectAnimator? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // With no attached activity the player stays null, and every later playback call is
        // skipped through the safe calls.
        musicPlayer = activity?.let { SimpleCosPlayer.create(it) }
        initView()
    }

    private fun initView() {
        binding?.clickLayout?.clickWithTrigger {
            skipConversation()
        }

        musicPlayer?.with()?.playbackState()?.observe(this) {
            if (it.stage == "IDLE" || it.stage == "ERROR") {
                KLog.i("SoundEffectFragment", "当前音效播放完成，是否自动播放 = ${viewModel?.isAutoPlay}")
                // The isStop check means a playback that was stopped does not trigger
                // auto-advance.
                if (!it.isStop && viewModel?.isAutoPlay == true) {
                    skipConversation()
                }
            }
        }
    }

    private fun skipConversation() {
        LogUtils.i("点击跳过对话")
        viewModel?.isFinishPrintText = true
        // Both players are stopped before the settings check, so audio halts even when the jump is
        // blocked.
        viewModel?.mChatPlayer?.with()?.stopMusic()
        musicPlayer?.with()?.stopMusic()
        if (viewModel?.isSettingOpt == true) {
            KLog.i("TheaterViewModel", "正在设置速度或者字体大小，拦截")
            return
        }
        doForJump(false, 0L, null, "SoundEffectFragment 点击跳过对话")
    }

    private fun startTipLayoutAnim() {
        binding?.apply {
            // Alpha goes from 0.2 to 1 and back over 1800 ms, repeated up to 99999 times.
            tipLayoutAnim = ObjectAnimator.ofFloat(llShine, "alpha", 0.2f, 1f, 0.2f).apply {
                repeatCount = 99999
                duration = 1800
                start()
            }
        }
    }

    private fun stopTipLayoutAnim() {
        binding?.apply {
            tipLayoutAnim?.cancel()
            // Opacity is reset to 1 so the layout is not left dimmed mid-cycle.
            llShine.alpha = 1f
        }
    }

    override fun playExitAnimation(endListener: () -> Unit) {
        super.playExitAnimation(endListener)
        // There is no exit animation here, so the listener is called as soon as super returns.
        endListener.invoke()
    }

    override fun feedConversationData(data: ConversationBean) {
        super.feedConversationData(data)

        LogUtils.i("音效页面喂入的数据：$data")

        // Only type 3 updates the view; any other type leaves it unchanged.
        when (data.type) {
            3 -> {
                binding?.apply {
                    tvEffectName.text = data.contentObj?.content
                    playVoice(data.contentObj?.audio?.asTheaterPath())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.tvEffectName?.requestFocus()
        startTipLayoutAnim()
    }

    override fun onPause() {
        super.onPause()
        stopTipLayoutAnim()
    }

    private fun playVoice(url: String?) {
        musicPlayer?.with()?.handleAudioFocus(false)?.playMusicByUrl(url)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Audio is stopped with the view so it does not keep playing after the page is gone.
        musicPlayer?.with()?.stopMusic()
    }
}
