/*
 * Reacts to a new plot by looking up its chapter's background music, saving the resolved URL in
 * PlayControlManager.currMusicUrl, and then resuming, restarting or stopping the shared background
 * player. The URL is saved even when the music switch is off, so the switch observer can later
 * start from it. A fresh start releases the old player and builds a new one from the live
 * activity. The new player loops and does not take audio focus.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import com.ixbevia.coslove.bean.CreatePlot
import com.ixbevia.coslove.manager.asTheaterPath
import com.ixbevia.coslove.player.SimpleCosPlayer
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.activityIsAlive
import com.ixbevia.coslove.utils.kt.isNullOrFalse

/**
 * 背景音乐
 */
internal object PlayControlManagerObserverToPlayClosure : (CreatePlot?) -> Unit {

    override fun invoke(createPlot: CreatePlot?) {
        val chapter = GenPlotManager.findChapterById(createPlot?.chapterId)

        KLog.i("AITheaterTag", "原始的章节背景音乐是(整个章节的信息)：${chapter?.toString()}")
        val musicUrl = chapter?.bgMusicUrl?.asTheaterPath()

        // This is saved before the switch check, and a chapter without music stores null, so
        // turning music on later never replays a stale track.
        PlayControlManager.currMusicUrl = musicUrl

        KLog.i("AITheaterTag", "背景音乐是$musicUrl")
        KLog.i(
            "AITheaterTag",
            "背景音乐是否关闭：${PlayControlManager.bgMusicSwitchLd.value.isNullOrFalse()}"
        )
        // A null switch value counts as off, so nothing plays until the switch has emitted true.
        if (PlayControlManager.bgMusicSwitchLd.value.isNullOrFalse()) return
        if (musicUrl.isNullOrEmpty()) {
            // Player calls run only while the activity is alive. The empty-URL log below is
            // written either way.
            if (activityIsAlive(PlayControlManager.mActivity)) {
                PlayControlManager.bgMusicPlayer?.with()?.stopMusic()
            }
            KLog.i("AITheaterTag", "==背景音乐 url 为 空==")
        } else {
            if (activityIsAlive(PlayControlManager.mActivity)) {
                val waitState =
                    PlayControlManager.bgMusicPlayer?.with()?.isPaused() == true

                // Any paused player is resumed here, whatever track it holds.
                if (waitState) {
                    PlayControlManager.bgMusicPlayer?.with()?.restoreMusic()
                    KLog.i("AITheaterTag", "==背景音乐恢复播放==")
                } else {
                    //开始播放背景音乐
                    KLog.i("AITheaterTag", "播放背景音乐，url = $musicUrl")
                    KLog.i(
                        "AITheaterTag",
                        "mActivity是否为空${PlayControlManager.mActivity == null}"
                    )
                    PlayControlManager.mActivity?.let { activity ->
                        KLog.i("AITheaterTag", "播放前先重置所有音乐")

                        // The old instance is released before it is replaced, so two players never
                        // hold audio at once.
                        PlayControlManager.bgMusicPlayer?.release()

                        PlayControlManager.bgMusicPlayer =
                            SimpleCosPlayer.create(activity)
                        PlayControlManager.bgMusicPlayer?.with()
                            ?.handleAudioFocus(false)
                            ?.isLoopWhenCompletion(true)
                            ?.playMusicByUrl(musicUrl)

                        KLog.i("AITheaterTag", "新播放音乐")
                    }
                }
            }
        }
    }
}
