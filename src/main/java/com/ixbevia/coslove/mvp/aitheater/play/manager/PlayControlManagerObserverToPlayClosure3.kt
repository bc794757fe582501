/*
 * Watches the chat player's playback stage. When a line finishes (IDLE or ERROR), it can schedule
 * an automatic jump to the next conversation. The jump needs auto-play on, a finished song named
 * "1" or "2", and a current conversation of type 1 or 2. It runs in a coroutine on the owner's
 * lifecycleScope and is stored in autoJob, so the auto-play cancel observer can stop it and it
 * ends with the lifecycle. PLAYING restores the chat volume to 1.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.mvp.aitheater.play.conversation.AIConversationAnimalTime
import com.ixbevia.coslove.player.PlaybackStage
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.activityIsAlive

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PlayControlManagerObserverToPlayClosure3(
    private val lifecycleOwner: LifecycleOwner
) : (PlaybackStage) -> Unit {

    override fun invoke(state: PlaybackStage) {
        val songInfo = state.songInfo

        // This is only built here. It runs only from the IDLE/ERROR branch below.
        val gotoNextByInterval = gotoNext@{
            val con: ConversationBean? = PlayControlManager.curCon
            // 只有类型 1、2 的对话播放完才自动跳转
            val isSaidByRole = (con?.type == 1 || con?.type == 2)

            // A stopped stage never triggers an automatic jump.
            if (state.isStop) return@gotoNext

            if (PlayControlManager.isAutoPlay && (songInfo?.songName == "1" || songInfo?.songName == "2")) {
                if (!isSaidByRole) {
                    return@gotoNext
                }

                PlayControlManager.autoJob = lifecycleOwner.lifecycleScope.launch {

                    // The wait is 800 ms plus the role animation time, for example 800 + 500 =
                    // 1300 ms.
                    delay((800 + AIConversationAnimalTime.roleAnimalTime))
                    KLog.i(
                        "AITheaterPlayFragment",
                        "jumpNextConversation from 对话播放完"
                    )
                    PlayControlManager.autoJumpByVoice()
                }
            }
        }

        // Any other stage is ignored.
        when (state.stage) {
            "IDLE", "ERROR" -> {
                KLog.i(
                    "AITheaterTag",
                    "当前对话播放完成，是否自动播放 = ${PlayControlManager.isAutoPlay} " +
                        "是否正在设置速度字体 = ${PlayControlManager.isSettingOpt}"
                )
                KLog.i(
                    "AITheaterPlayFragment",
                    "-------------------------"
                )

                // This skips the jump while the speed/font settings are being changed.
                if (PlayControlManager.isSettingOpt) {
                    return
                }

                gotoNextByInterval()
            }

            "PLAYING" -> {

                val activity = PlayControlManager.mActivity
                val conditional = activity != null && activityIsAlive(activity)
                if (conditional) {
                    PlayControlManager.chatPlayer?.with()?.setVolume(1f)
                }
            }
        }
    }
}
