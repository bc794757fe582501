/*
 * Applies the background music switch to the existing shared player. Turning it on resumes the
 * player if it is paused on currMusicUrl, and otherwise starts currMusicUrl from the beginning.
 * Turning it off pauses the player. Nothing happens while the activity is not alive. This observer
 * never creates a player, so a null bgMusicPlayer means no sound.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.activityIsAlive

/**
 * 背景音乐开关
 */
internal object PlayControlManagerObserverToPlayClosure2 : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        KLog.i(
            "AITheaterTag",
            "背景音乐开关，当前 = $it"
        )
        //Activity 不存活时不做处理
        if (!activityIsAlive(
                PlayControlManager.mActivity
            )
        ) {
            KLog.i(
                "AITheaterTag",
                "已被回收，不做处理"
            )
            return
        }
        //打开背景音乐
        if (it) {
            if (activityIsAlive(
                    PlayControlManager.mActivity
                )
            ) {
                // Resuming a player paused on the recorded URL comes first. Otherwise playback
                // restarts from the URL saved by the plot observer.
                val waitState =
                    PlayControlManager.bgMusicPlayer?.with()?.isPaused() == true &&
                        PlayControlManager.bgMusicPlayer?.with()?.getNowPlayingSongId() == PlayControlManager.currMusicUrl

                if (waitState) {
                    PlayControlManager.bgMusicPlayer?.with()?.restoreMusic()
                    KLog.i(
                        "AITheaterPlayFragment",
                        "==背景音乐恢复播放=="
                    )
                } else {
                    //开始播放背景音乐
                    if (!PlayControlManager.currMusicUrl.isNullOrEmpty()) {
                        // An empty or null saved URL leaves the player untouched, for example when
                        // the chapter had no music.
                        PlayControlManager.bgMusicPlayer?.with()
                            ?.handleAudioFocus(false)
                            ?.isLoopWhenCompletion(true)
                            ?.playMusicByUrl(PlayControlManager.currMusicUrl)
                    }
                }
            }
        } else {
            if (activityIsAlive(
                    PlayControlManager.mActivity
                )
            ) {
                // Pausing rather than releasing keeps the player and its track, so switching back
                // on can resume through restoreMusic.
                PlayControlManager.bgMusicPlayer?.with()?.pauseMusic()
            }
            KLog.i(
                "AITheaterPlayFragment",
                "==背景音乐暂停=="
            )
        }
    }
}
